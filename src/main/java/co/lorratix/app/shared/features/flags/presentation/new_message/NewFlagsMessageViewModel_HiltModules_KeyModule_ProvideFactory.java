/*
 * Exposes KeyModule.provide() as a Dagger Factory<String>, and all callers share one factory
 * instance.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewFlagsMessageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NewFlagsMessageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the module method returns null, so null never enters the
    // set.
    return Preconditions.checkNotNullFromProvides(NewFlagsMessageViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM creates INSTANCE once, on the first call to create().
   */
  private static final class InstanceHolder {
    private static final NewFlagsMessageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewFlagsMessageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
