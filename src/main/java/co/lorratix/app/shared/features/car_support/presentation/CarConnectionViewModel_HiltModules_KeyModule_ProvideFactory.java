/*
 * Exposes the CarConnectionViewModel key string as a Factory. get and provide both read
 * KeyModule.provide, and a null result raises an error.
 */
package co.lorratix.app.shared.features.car_support.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CarConnectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CarConnectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CarConnectionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Java initializes this holder only once, on first use, so every create call returns the same
   * factory object.
   */
  private static final class InstanceHolder {
    private static final CarConnectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CarConnectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
