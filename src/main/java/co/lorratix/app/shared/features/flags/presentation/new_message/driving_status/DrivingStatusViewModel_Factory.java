/*
 * Builds DrivingStatusViewModel instances for Dagger from six Providers, one for each constructor
 * dependency. The constructor and create() only store the providers. get() reads each provider
 * once and hands the values to newInstance(), which calls the constructor. Nothing is resolved
 * until a view model is requested.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.driving_status;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import co.lorratix.app.core.PreferencesManager;
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases;
import co.lorratix.app.shared.features.flags.domain.use_case.FlagsUseCases;
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Serves as a javax.inject.Provider<DrivingStatusViewModel>, since Dagger's Factory extends that
 * interface.
 */
public final class DrivingStatusViewModel_Factory implements Factory<DrivingStatusViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<InputUseCases> inputUseCasesProvider;

  private final Provider<ContactUseCases> contactUseCasesProvider;

  private final Provider<FlagsUseCases> flagsUseCasesProvider;

  public DrivingStatusViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<InputUseCases> inputUseCasesProvider,
      Provider<ContactUseCases> contactUseCasesProvider,
      Provider<FlagsUseCases> flagsUseCasesProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.inputUseCasesProvider = inputUseCasesProvider;
    this.contactUseCasesProvider = contactUseCasesProvider;
    this.flagsUseCasesProvider = flagsUseCasesProvider;
  }

  @Override
  public DrivingStatusViewModel get() {
    // Each call returns a new DrivingStatusViewModel. The dependencies inside it are new or shared
    // according to how each provider is bound.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), preferencesManagerProvider.get(), inputUseCasesProvider.get(), contactUseCasesProvider.get(), flagsUseCasesProvider.get());
  }

  /**
   * Same result and parameter order as the public constructor.
   */
  public static DrivingStatusViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<InputUseCases> inputUseCasesProvider,
      Provider<ContactUseCases> contactUseCasesProvider,
      Provider<FlagsUseCases> flagsUseCasesProvider) {
    return new DrivingStatusViewModel_Factory(applicationProvider, savedStateHandleProvider, preferencesManagerProvider, inputUseCasesProvider, contactUseCasesProvider, flagsUseCasesProvider);
  }

  /**
   * Takes no NavigationInformationUseCases or HandsetPermissionManager, unlike the other two view
   * model factories, and PreferencesManager comes third. The argument order must match the
   * DrivingStatusViewModel constructor.
   */
  public static DrivingStatusViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, PreferencesManager preferencesManager,
      InputUseCases inputUseCases, ContactUseCases contactUseCases,
      FlagsUseCases flagsUseCases) {
    return new DrivingStatusViewModel(application, savedStateHandle, preferencesManager, inputUseCases, contactUseCases, flagsUseCases);
  }
}
