/*
 * Wraps KeyModule.provide() in a Dagger Factory<String>, and every caller of create() receives a
 * single shared instance.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.driving_status;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DrivingStatusViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DrivingStatusViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method raises a NullPointerException here instead of being added to
    // the set.
    return Preconditions.checkNotNullFromProvides(DrivingStatusViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized by the JVM only when create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final DrivingStatusViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DrivingStatusViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
