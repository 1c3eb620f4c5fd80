/*
 * Builds FlagsSmsConfirmationViewModel objects for Dagger. The factory stores four providers when
 * it is constructed. Each get() pulls one value from each provider, in field order, and passes
 * them to newInstance, which calls the view model constructor. create and the constructor are
 * equivalent ways to build the factory, and no state beyond the providers is kept.
 */
package co.lorratix.app.shared.features.flags.presentation.onboarding.sms_confirmation;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import co.lorratix.app.core.PreferencesManager;
import co.lorratix.app.shared.features.flags.domain.use_case.FlagsUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlagsSmsConfirmationViewModel_Factory implements Factory<FlagsSmsConfirmationViewModel> {
  /**
   * Fields follow the constructor's parameter order, which is also the order in which get() reads
   * them.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FlagsUseCases> flagsUseCasesProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public FlagsSmsConfirmationViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FlagsUseCases> flagsUseCasesProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.flagsUseCasesProvider = flagsUseCasesProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public FlagsSmsConfirmationViewModel get() {
    // The providers are not asked for anything until this call, so a dependency that cannot be
    // supplied surfaces here rather than when the factory is created.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), flagsUseCasesProvider.get(), preferencesManagerProvider.get());
  }

  public static FlagsSmsConfirmationViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FlagsUseCases> flagsUseCasesProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new FlagsSmsConfirmationViewModel_Factory(applicationProvider, savedStateHandleProvider, flagsUseCasesProvider, preferencesManagerProvider);
  }

  public static FlagsSmsConfirmationViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, FlagsUseCases flagsUseCases,
      PreferencesManager preferencesManager) {
    return new FlagsSmsConfirmationViewModel(application, savedStateHandle, flagsUseCases, preferencesManager);
  }
}
