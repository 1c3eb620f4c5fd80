/*
 * Exposes KeyModule.provide() as a Factory of String that returns the view model's class name on
 * each get(). If provide() returns null, checkNotNullFromProvides throws instead of passing the
 * null on.
 */
package co.lorratix.app.shared.features.digest.presentation.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DigestSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DigestSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DigestSettingsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built once, when create() first touches InstanceHolder, through JVM class initialisation.
     */
    private static final DigestSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DigestSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
