/*
 * Builds LocationEtaViewModel objects for Dagger from six dependency providers held in final
 * fields. A caller first gets the factory through create or the constructor. Each get() then asks
 * every provider for a value and passes the six values to newInstance, which calls the view model
 * constructor. The factory keeps no other state, so one instance can serve any number of get()
 * calls.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import co.lorratix.app.core.PreferencesManager;
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases;
import co.lorratix.app.shared.features.flags.domain.use_case.FlagsUseCases;
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationEtaViewModel_Factory implements Factory<LocationEtaViewModel> {
  /**
   * Providers are stored rather than resolved, so no dependency is looked up until get() runs.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<InputUseCases> inputUseCasesProvider;

  private final Provider<ContactUseCases> contactUseCasesProvider;

  private final Provider<FlagsUseCases> flagsUseCasesProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public LocationEtaViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InputUseCases> inputUseCasesProvider,
      Provider<ContactUseCases> contactUseCasesProvider,
      Provider<FlagsUseCases> flagsUseCasesProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.inputUseCasesProvider = inputUseCasesProvider;
    this.contactUseCasesProvider = contactUseCasesProvider;
    this.flagsUseCasesProvider = flagsUseCasesProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public LocationEtaViewModel get() {
    // Java evaluates these arguments left to right, so the providers are queried in this order,
    // with application first. Each position must line up with a parameter of newInstance. Here
    // every parameter has a distinct type, so a misplaced argument fails to compile instead of
    // passing the wrong object.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), inputUseCasesProvider.get(), contactUseCasesProvider.get(), flagsUseCasesProvider.get(), preferencesManagerProvider.get());
  }

  public static LocationEtaViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InputUseCases> inputUseCasesProvider,
      Provider<ContactUseCases> contactUseCasesProvider,
      Provider<FlagsUseCases> flagsUseCasesProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new LocationEtaViewModel_Factory(applicationProvider, savedStateHandleProvider, inputUseCasesProvider, contactUseCasesProvider, flagsUseCasesProvider, preferencesManagerProvider);
  }

  /**
   * Lets code that already holds the six objects build the view model directly, without going
   * through the providers; the argument order mirrors the LocationEtaViewModel constructor.
   */
  public static LocationEtaViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, InputUseCases inputUseCases,
      ContactUseCases contactUseCases, FlagsUseCases flagsUseCases,
      PreferencesManager preferencesManager) {
    return new LocationEtaViewModel(application, savedStateHandle, inputUseCases, contactUseCases, flagsUseCases, preferencesManager);
  }
}
