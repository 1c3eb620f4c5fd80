/*
 * Supplies whether the application is in the foreground by passing a DeviceState from its provider
 * to the module's provideIsApplicationInForeground. Nothing is cached, so each get() asks the
 * module again with whatever DeviceState the provider returns at that moment.
 */
package co.lorratix.app.core.di;

import co.lorratix.app.core.device.DeviceState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceStateModule_ProvideIsApplicationInForegroundFactory implements Factory<Boolean> {
  private final Provider<DeviceState> deviceStateProvider;

  public DeviceStateModule_ProvideIsApplicationInForegroundFactory(
      Provider<DeviceState> deviceStateProvider) {
    this.deviceStateProvider = deviceStateProvider;
  }

  @Override
  public Boolean get() {
    return provideIsApplicationInForeground(deviceStateProvider.get());
  }

  public static DeviceStateModule_ProvideIsApplicationInForegroundFactory create(
      Provider<DeviceState> deviceStateProvider) {
    return new DeviceStateModule_ProvideIsApplicationInForegroundFactory(deviceStateProvider);
  }

  /**
   * Returns a primitive boolean, so no null check is needed; get() boxes it into the Boolean the
   * Factory type requires.
   */
  public static boolean provideIsApplicationInForeground(DeviceState deviceState) {
    return DeviceStateModule.INSTANCE.provideIsApplicationInForeground(deviceState);
  }
}
