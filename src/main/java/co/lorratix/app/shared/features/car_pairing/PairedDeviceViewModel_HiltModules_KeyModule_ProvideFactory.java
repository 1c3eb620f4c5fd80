/*
 * Supplies KeyModule's class-name string to Dagger through one shared factory, checking that the
 * string is not null.
 */
package co.lorratix.app.shared.features.car_pairing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PairedDeviceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PairedDeviceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(PairedDeviceViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises this holder only when create() first reads INSTANCE, so the singleton is
   * made once without locking.
   */
  private static final class InstanceHolder {
    private static final PairedDeviceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PairedDeviceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
