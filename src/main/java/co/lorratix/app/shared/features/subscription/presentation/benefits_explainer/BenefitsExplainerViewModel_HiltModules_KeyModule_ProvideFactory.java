package co.lorratix.app.shared.features.subscription.presentation.benefits_explainer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds no state, so one shared instance can serve every caller.
 */
public final class BenefitsExplainerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BenefitsExplainerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the key ever comes back null, so null never enters the set.
    return Preconditions.checkNotNullFromProvides(BenefitsExplainerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates the instance on first access to create(). Class initialization
   * guarantees that happens only once.
   */
  private static final class InstanceHolder {
    private static final BenefitsExplainerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BenefitsExplainerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
