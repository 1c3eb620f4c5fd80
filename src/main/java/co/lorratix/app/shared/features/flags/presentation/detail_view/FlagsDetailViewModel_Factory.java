/*
 * Builds FlagsDetailViewModel instances from five dependencies: the Application, a
 * SavedStateHandle, and the flag, input and contact use-case bundles, each held as a provider.
 * create() only stores the providers. get() resolves them and passes the values to newInstance(),
 * which calls the constructor directly. Adding or reordering a constructor parameter means
 * changing the fields, the constructor here, create(), get() and newInstance() together, keeping
 * one argument order throughout.
 */
package co.lorratix.app.shared.features.flags.presentation.detail_view;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases;
import co.lorratix.app.shared.features.flags.domain.use_case.FlagsUseCases;
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlagsDetailViewModel_Factory implements Factory<FlagsDetailViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FlagsUseCases> flagsUseCasesProvider;

  private final Provider<InputUseCases> inputUseCasesProvider;

  private final Provider<ContactUseCases> contactUseCasesProvider;

  public FlagsDetailViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FlagsUseCases> flagsUseCasesProvider,
      Provider<InputUseCases> inputUseCasesProvider,
      Provider<ContactUseCases> contactUseCasesProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.flagsUseCasesProvider = flagsUseCasesProvider;
    this.inputUseCasesProvider = inputUseCasesProvider;
    this.contactUseCasesProvider = contactUseCasesProvider;
  }

  @Override
  public FlagsDetailViewModel get() {
    // Every call resolves all five providers again and returns a new view model. The factory keeps
    // no instance between calls.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), flagsUseCasesProvider.get(), inputUseCasesProvider.get(), contactUseCasesProvider.get());
  }

  public static FlagsDetailViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FlagsUseCases> flagsUseCasesProvider,
      Provider<InputUseCases> inputUseCasesProvider,
      Provider<ContactUseCases> contactUseCasesProvider) {
    return new FlagsDetailViewModel_Factory(applicationProvider, savedStateHandleProvider, flagsUseCasesProvider, inputUseCasesProvider, contactUseCasesProvider);
  }

  public static FlagsDetailViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, FlagsUseCases flagsUseCases, InputUseCases inputUseCases,
      ContactUseCases contactUseCases) {
    // Can be called with ready values instead of providers. They must be given in the view model
    // constructor's own parameter order.
    return new FlagsDetailViewModel(application, savedStateHandle, flagsUseCases, inputUseCases, contactUseCases);
  }
}
