package co.lorratix.app.shared.features.subscription.presentation.decline;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Keeps no fields, so a single instance is enough.
 */
public final class DeclineViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeclineViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Rejects a null key immediately instead of letting it be added to the set.
    return Preconditions.checkNotNullFromProvides(DeclineViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The instance is created lazily, and only once, through class initialization.
   */
  private static final class InstanceHolder {
    private static final DeclineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeclineViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
