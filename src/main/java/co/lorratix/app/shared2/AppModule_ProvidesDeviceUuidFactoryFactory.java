/*
 * Builds a DeviceUuidFactory from the Application by passing it to
 * AppModule.INSTANCE.providesDeviceUuidFactory and rejecting a null result.
 */
package co.lorratix.app.shared2;

import android.app.Application;

import co.lorratix.app.shared.core.DeviceUuidFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesDeviceUuidFactoryFactory implements Factory<DeviceUuidFactory> {
  private final Provider<Application> appProvider;

  public AppModule_ProvidesDeviceUuidFactoryFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public DeviceUuidFactory get() {
    // The Application is fetched from its provider on every get call, and the module method runs
    // each time, so this class keeps no instance.
    return providesDeviceUuidFactory(appProvider.get());
  }

  public static AppModule_ProvidesDeviceUuidFactoryFactory create(
      Provider<Application> appProvider) {
    return new AppModule_ProvidesDeviceUuidFactoryFactory(appProvider);
  }

  public static DeviceUuidFactory providesDeviceUuidFactory(Application app) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesDeviceUuidFactory(app));
  }
}
