/*
 * Produces OnboardingUseCases. get() resolves an OnboardingRepository provider and passes the
 * repository through the static method to AppModule.INSTANCE, which builds the use cases; a null
 * result is rejected.
 */
package co.lorratix.app.shared2;

import co.lorratix.app.shared.features.onboarding.domain.repository.OnboardingRepository;
import co.lorratix.app.shared.features.onboarding.domain.use_case.OnboardingUseCases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesOnboardingUseCasesFactory implements Factory<OnboardingUseCases> {
  private final Provider<OnboardingRepository> repositoryProvider;

  public AppModule_ProvidesOnboardingUseCasesFactory(
      Provider<OnboardingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OnboardingUseCases get() {
    // The repository is resolved on each call, so this factory keeps no reference to a built
    // repository.
    return providesOnboardingUseCases(repositoryProvider.get());
  }

  public static AppModule_ProvidesOnboardingUseCasesFactory create(
      Provider<OnboardingRepository> repositoryProvider) {
    return new AppModule_ProvidesOnboardingUseCasesFactory(repositoryProvider);
  }

  public static OnboardingUseCases providesOnboardingUseCases(OnboardingRepository repository) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesOnboardingUseCases(repository));
  }
}
