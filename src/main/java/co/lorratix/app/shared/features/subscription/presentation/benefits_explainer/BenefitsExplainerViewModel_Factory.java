package co.lorratix.app.shared.features.subscription.presentation.benefits_explainer;

import android.app.Application;

import co.lorratix.app.core.PreferencesManager;
import co.lorratix.app.features.legal.domain.use_cases.TermsAndConditionsUseCases;
import co.lorratix.app.shared.features.subscription.domain.use_cases.SubscriptionUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a BenefitsExplainerViewModel from four providers. Every get() call constructs a new view
 * model, so any reuse is up to whoever holds this factory.
 */
public final class BenefitsExplainerViewModel_Factory implements Factory<BenefitsExplainerViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SubscriptionUseCases> subscriptionUseCasesProvider;

  private final Provider<TermsAndConditionsUseCases> termsAndConditionsUseCasesProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public BenefitsExplainerViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SubscriptionUseCases> subscriptionUseCasesProvider,
      Provider<TermsAndConditionsUseCases> termsAndConditionsUseCasesProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.subscriptionUseCasesProvider = subscriptionUseCasesProvider;
    this.termsAndConditionsUseCasesProvider = termsAndConditionsUseCasesProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public BenefitsExplainerViewModel get() {
    // The providers are resolved on every call, in the same order as the constructor parameters.
    // An argument may be shared or fresh, depending on how its provider is bound.
    return newInstance(applicationProvider.get(), subscriptionUseCasesProvider.get(), termsAndConditionsUseCasesProvider.get(), preferencesManagerProvider.get());
  }

  public static BenefitsExplainerViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<SubscriptionUseCases> subscriptionUseCasesProvider,
      Provider<TermsAndConditionsUseCases> termsAndConditionsUseCasesProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new BenefitsExplainerViewModel_Factory(applicationProvider, subscriptionUseCasesProvider, termsAndConditionsUseCasesProvider, preferencesManagerProvider);
  }

  /**
   * Skips the providers, so a caller passing instances directly must give them in exactly this
   * order.
   */
  public static BenefitsExplainerViewModel newInstance(Application application,
      SubscriptionUseCases subscriptionUseCases,
      TermsAndConditionsUseCases termsAndConditionsUseCases,
      PreferencesManager preferencesManager) {
    return new BenefitsExplainerViewModel(application, subscriptionUseCases, termsAndConditionsUseCases, preferencesManager);
  }
}
