/*
 * Builds ShowContactViewModel instances from six providers. The constructor stores them without
 * resolving any. get pulls one value from each provider and passes them to newInstance, which
 * calls the view model constructor. The static create and newInstance let callers obtain either
 * the factory or a ready view model without first holding a factory instance.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import co.lorratix.app.core.PreferencesManager;
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases;
import co.lorratix.app.shared.features.flags.domain.use_case.FlagsUseCases;
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowContactViewModel_Factory implements Factory<ShowContactViewModel> {
  /**
   * Keeping providers rather than values defers creating every dependency until a view model is
   * actually requested.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ContactUseCases> contactUseCasesProvider;

  private final Provider<InputUseCases> inputUseCasesProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<FlagsUseCases> flagsUseCasesProvider;

  public ShowContactViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ContactUseCases> contactUseCasesProvider,
      Provider<InputUseCases> inputUseCasesProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FlagsUseCases> flagsUseCasesProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contactUseCasesProvider = contactUseCasesProvider;
    this.inputUseCasesProvider = inputUseCasesProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.flagsUseCasesProvider = flagsUseCasesProvider;
  }

  /**
   * Each call resolves all six providers anew. Whether two view models share use cases or
   * preferences therefore depends on the providers' scoping.
   */
  @Override
  public ShowContactViewModel get() {
    // Argument order must match the view model constructor: application, saved state, contact use
    // cases, input use cases, preferences manager, flags use cases.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), contactUseCasesProvider.get(), inputUseCasesProvider.get(), preferencesManagerProvider.get(), flagsUseCasesProvider.get());
  }

  public static ShowContactViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ContactUseCases> contactUseCasesProvider,
      Provider<InputUseCases> inputUseCasesProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FlagsUseCases> flagsUseCasesProvider) {
    return new ShowContactViewModel_Factory(applicationProvider, savedStateHandleProvider, contactUseCasesProvider, inputUseCasesProvider, preferencesManagerProvider, flagsUseCasesProvider);
  }

  /**
   * Creates the view model from already resolved values, bypassing the providers. get calls it,
   * and callers holding all six dependencies can call it directly.
   */
  public static ShowContactViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, ContactUseCases contactUseCases,
      InputUseCases inputUseCases, PreferencesManager preferencesManager,
      FlagsUseCases flagsUseCases) {
    return new ShowContactViewModel(application, savedStateHandle, contactUseCases, inputUseCases, preferencesManager, flagsUseCases);
  }
}
