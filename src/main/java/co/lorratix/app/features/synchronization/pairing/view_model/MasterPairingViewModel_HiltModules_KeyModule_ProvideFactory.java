/*
 * Supplies the key string from MasterPairingViewModel_HiltModules.KeyModule. It has no
 * dependencies, so one shared factory instance is reused by all callers.
 */
package co.lorratix.app.features.synchronization.pairing.view_model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MasterPairingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MasterPairingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The JVM creates the holder's instance the first time the holder class is used.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if KeyModule.provide returns null.
    return Preconditions.checkNotNullFromProvides(MasterPairingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MasterPairingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MasterPairingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
