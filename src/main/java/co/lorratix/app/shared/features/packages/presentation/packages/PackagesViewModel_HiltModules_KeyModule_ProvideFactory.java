/*
 * Wraps KeyModule.provide as a Dagger Factory of String with no dependencies, served through one
 * lazily created shared instance.
 */
package co.lorratix.app.shared.features.packages.presentation.packages;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PackagesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PackagesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check can only throw if provide returns null, which the constant literal in
    // KeyModule never does.
    return Preconditions.checkNotNullFromProvides(PackagesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PackagesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PackagesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
