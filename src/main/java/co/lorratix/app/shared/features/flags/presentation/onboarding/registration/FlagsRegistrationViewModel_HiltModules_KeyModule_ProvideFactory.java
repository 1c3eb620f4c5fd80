/*
 * Wraps KeyModule.provide as a Factory<String>. Both get() and provide() return the string
 * KeyModule.provide returns, passed through checkNotNullFromProvides, which throws on a null
 * result.
 */
package co.lorratix.app.shared.features.flags.presentation.onboarding.registration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlagsRegistrationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the shared instance from InstanceHolder instead of allocating a new one; the factory
   * has no fields, so every caller can use the same object.
   */
  public static FlagsRegistrationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FlagsRegistrationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FlagsRegistrationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FlagsRegistrationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
