package co.lorratix.app.shared.features.subscription.presentation.subscribe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless, so every caller shares one instance.
 */
public final class SubscribeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SubscribeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from provide() causes an exception here, never a null set entry.
    return Preconditions.checkNotNullFromProvides(SubscribeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: the instance is built on first use and only once.
   */
  private static final class InstanceHolder {
    private static final SubscribeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubscribeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
