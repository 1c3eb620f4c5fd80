/*
 * Exposes KeyModule's class-name string as a Factory, reusing one stateless factory object kept in
 * a lazily loaded holder class.
 */
package co.lorratix.app.features.synchronization.pairing.view_model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SlavePairingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SlavePairingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if KeyModule.provide() returns null.
    return Preconditions.checkNotNullFromProvides(SlavePairingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder on first use in create(), so INSTANCE is built once without
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final SlavePairingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SlavePairingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
