/*
 * Returns the DeviceState built by the module's provideDeviceState, with a null result rejected by
 * checkNotNullFromProvides. The factory needs no inputs, so create() hands back one shared
 * instance.
 */
package co.lorratix.app.core.di;

import co.lorratix.app.core.device.DeviceState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceStateModule_ProvideDeviceStateFactory implements Factory<DeviceState> {
  @Override
  public DeviceState get() {
    return provideDeviceState();
  }

  public static DeviceStateModule_ProvideDeviceStateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceState provideDeviceState() {
    return Preconditions.checkNotNullFromProvides(DeviceStateModule.INSTANCE.provideDeviceState());
  }

  /**
   * The JVM initialises this holder only when create() first reads INSTANCE, so the single factory
   * is made lazily and without explicit locking.
   */
  private static final class InstanceHolder {
    private static final DeviceStateModule_ProvideDeviceStateFactory INSTANCE = new DeviceStateModule_ProvideDeviceStateFactory();
  }
}
