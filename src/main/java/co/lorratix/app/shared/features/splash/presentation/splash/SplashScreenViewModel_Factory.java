/*
 * Supplies SplashScreenViewModel instances to Dagger from five providers, one per constructor
 * argument, including a SavedStateHandle. On every call, get() resolves each provider and passes
 * the results to newInstance, which invokes the constructor directly, so each call builds a new
 * view model. create() is the static way to assemble the factory from its providers.
 */
package co.lorratix.app.shared.features.splash.presentation.splash;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import co.lorratix.app.core.PreferencesManager;
import co.lorratix.app.shared.features.flags.domain.use_case.FlagsUseCases;
import co.lorratix.app.shared.features.onboarding.domain.use_case.OnboardingUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashScreenViewModel_Factory implements Factory<SplashScreenViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<FlagsUseCases> flagsUseCasesProvider;

  private final Provider<OnboardingUseCases> onboardingUseCasesProvider;

  public SplashScreenViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FlagsUseCases> flagsUseCasesProvider,
      Provider<OnboardingUseCases> onboardingUseCasesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationProvider = applicationProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.flagsUseCasesProvider = flagsUseCasesProvider;
    this.onboardingUseCasesProvider = onboardingUseCasesProvider;
  }

  @Override
  public SplashScreenViewModel get() {
    // The providers are queried left to right in constructor order. All five types differ, so
    // mixing up two arguments here is a compile error rather than a silent swap.
    return newInstance(savedStateHandleProvider.get(), applicationProvider.get(), preferencesManagerProvider.get(), flagsUseCasesProvider.get(), onboardingUseCasesProvider.get());
  }

  public static SplashScreenViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FlagsUseCases> flagsUseCasesProvider,
      Provider<OnboardingUseCases> onboardingUseCasesProvider) {
    // The providers are kept as given, with no null check. A null one only fails when get() runs.
    return new SplashScreenViewModel_Factory(savedStateHandleProvider, applicationProvider, preferencesManagerProvider, flagsUseCasesProvider, onboardingUseCasesProvider);
  }

  public static SplashScreenViewModel newInstance(SavedStateHandle savedStateHandle,
      Application application, PreferencesManager preferencesManager,
      FlagsUseCases flagsUseCases, OnboardingUseCases onboardingUseCases) {
    // This bypasses the providers. The caller must supply already-resolved dependencies in
    // constructor order.
    return new SplashScreenViewModel(savedStateHandle, application, preferencesManager, flagsUseCases, onboardingUseCases);
  }
}
