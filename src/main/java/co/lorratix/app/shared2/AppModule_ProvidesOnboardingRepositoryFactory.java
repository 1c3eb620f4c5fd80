/*
 * Assembles an OnboardingRepository from four dependencies: preferences, handset permissions,
 * package use cases and terms-and-conditions use cases. Providers for each are stored at
 * construction, resolved together in get(), and handed to the static providesOnboardingRepository,
 * which delegates to AppModule.INSTANCE and checks the result for null. The constructor and
 * create() are interchangeable, since create() only calls the constructor.
 */
package co.lorratix.app.shared2;

import co.lorratix.app.core.HandsetPermissionManager;
import co.lorratix.app.core.PreferencesManager;
import co.lorratix.app.features.legal.domain.use_cases.TermsAndConditionsUseCases;
import co.lorratix.app.shared.features.onboarding.domain.repository.OnboardingRepository;
import co.lorratix.app.shared.features.packages.domain.use_case.PackageUseCases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesOnboardingRepositoryFactory implements Factory<OnboardingRepository> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<HandsetPermissionManager> handsetPermissionManagerProvider;

  private final Provider<PackageUseCases> packageUseCasesProvider;

  private final Provider<TermsAndConditionsUseCases> termsAndConditionsUseCasesProvider;

  /**
   * Providers are stored without null checks, so a null provider only shows up as a
   * NullPointerException once get() is called.
   */
  public AppModule_ProvidesOnboardingRepositoryFactory(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<HandsetPermissionManager> handsetPermissionManagerProvider,
      Provider<PackageUseCases> packageUseCasesProvider,
      Provider<TermsAndConditionsUseCases> termsAndConditionsUseCasesProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.handsetPermissionManagerProvider = handsetPermissionManagerProvider;
    this.packageUseCasesProvider = packageUseCasesProvider;
    this.termsAndConditionsUseCasesProvider = termsAndConditionsUseCasesProvider;
  }

  @Override
  public OnboardingRepository get() {
    // All four providers are resolved on every call in parameter order, preferences first and
    // terms last. Nothing is cached, so each call reaches the module method again.
    return providesOnboardingRepository(preferencesManagerProvider.get(), handsetPermissionManagerProvider.get(), packageUseCasesProvider.get(), termsAndConditionsUseCasesProvider.get());
  }

  public static AppModule_ProvidesOnboardingRepositoryFactory create(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<HandsetPermissionManager> handsetPermissionManagerProvider,
      Provider<PackageUseCases> packageUseCasesProvider,
      Provider<TermsAndConditionsUseCases> termsAndConditionsUseCasesProvider) {
    return new AppModule_ProvidesOnboardingRepositoryFactory(preferencesManagerProvider, handsetPermissionManagerProvider, packageUseCasesProvider, termsAndConditionsUseCasesProvider);
  }

  public static OnboardingRepository providesOnboardingRepository(
      PreferencesManager preferencesManager, HandsetPermissionManager handsetPermissionManager,
      PackageUseCases packageUseCases, TermsAndConditionsUseCases termsAndConditionsUseCases) {
    // Throws a NullPointerException if the module returns null, keeping null out of the graph.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesOnboardingRepository(preferencesManager, handsetPermissionManager, packageUseCases, termsAndConditionsUseCases));
  }
}
