/*
 * Supplies the key string from MasterPairingViewModelWithFlows_HiltModules.KeyModule. It has no
 * dependencies, so one shared factory instance serves all callers.
 */
package co.lorratix.app.features.synchronization.pairing.view_model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MasterPairingViewModelWithFlows_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MasterPairingViewModelWithFlows_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the single instance held by InstanceHolder; the JVM creates it the first time the
    // holder class is used.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Calls KeyModule.provide and throws NullPointerException if it returns null.
    return Preconditions.checkNotNullFromProvides(MasterPairingViewModelWithFlows_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MasterPairingViewModelWithFlows_HiltModules_KeyModule_ProvideFactory INSTANCE = new MasterPairingViewModelWithFlows_HiltModules_KeyModule_ProvideFactory();
  }
}
