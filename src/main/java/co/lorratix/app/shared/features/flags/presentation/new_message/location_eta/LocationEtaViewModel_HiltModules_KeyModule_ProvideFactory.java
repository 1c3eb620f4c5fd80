/*
 * Exposes KeyModule.provide as a Factory<String>: get and provide return the class-name key after
 * checkNotNullFromProvides, which throws if the @Provides method yields null.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationEtaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LocationEtaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LocationEtaViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized only on the first create() call, and JVM class initialization
   * makes that single shared instance thread-safe without any locking.
   */
  private static final class InstanceHolder {
    private static final LocationEtaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocationEtaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
