/*
 * Supplies the key string from SlavePairingViewModelWithFlows_HiltModules.KeyModule. It has no
 * dependencies, so a single shared factory instance serves every caller.
 */
package co.lorratix.app.features.synchronization.pairing.view_model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SlavePairingViewModelWithFlows_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SlavePairingViewModelWithFlows_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the holder's instance, which the JVM creates the first time the holder class is
    // used.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if KeyModule.provide returns null.
    return Preconditions.checkNotNullFromProvides(SlavePairingViewModelWithFlows_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SlavePairingViewModelWithFlows_HiltModules_KeyModule_ProvideFactory INSTANCE = new SlavePairingViewModelWithFlows_HiltModules_KeyModule_ProvideFactory();
  }
}
