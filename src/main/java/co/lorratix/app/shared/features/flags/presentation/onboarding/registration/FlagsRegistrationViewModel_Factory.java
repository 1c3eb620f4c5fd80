/*
 * Builds FlagsRegistrationViewModel objects for Dagger from four providers kept in final fields.
 * After create or the constructor builds the factory, each get() asks every provider for one value
 * and hands the values to newInstance, which invokes the view model constructor. No other state is
 * kept.
 */
package co.lorratix.app.shared.features.flags.presentation.onboarding.registration;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import co.lorratix.app.core.PreferencesManager;
import co.lorratix.app.shared.features.flags.domain.use_case.FlagsUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlagsRegistrationViewModel_Factory implements Factory<FlagsRegistrationViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<FlagsUseCases> flagsUseCasesProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public FlagsRegistrationViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FlagsUseCases> flagsUseCasesProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.applicationProvider = applicationProvider;
    this.flagsUseCasesProvider = flagsUseCasesProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public FlagsRegistrationViewModel get() {
    // Arguments are evaluated left to right, so the providers are queried in this order. Unlike
    // the other two view model factories here, this one passes SavedStateHandle last, to match
    // this view model's constructor.
    return newInstance(applicationProvider.get(), flagsUseCasesProvider.get(), preferencesManagerProvider.get(), savedStateHandleProvider.get());
  }

  public static FlagsRegistrationViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<FlagsUseCases> flagsUseCasesProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new FlagsRegistrationViewModel_Factory(applicationProvider, flagsUseCasesProvider, preferencesManagerProvider, savedStateHandleProvider);
  }

  /**
   * Direct construction path for callers that already hold the four dependencies; because the
   * parameter types are distinct, a reordered call fails to compile.
   */
  public static FlagsRegistrationViewModel newInstance(Application application,
      FlagsUseCases flagsUseCases, PreferencesManager preferencesManager,
      SavedStateHandle savedStateHandle) {
    return new FlagsRegistrationViewModel(application, flagsUseCases, preferencesManager, savedStateHandle);
  }
}
