/*
 * Supplies an AddSession object to Dagger, built by DeviceModule.INSTANCE around the
 * SecureDevicePreferences from the provider. Each get() repeats that construction with whatever
 * the provider returns, so this factory caches nothing. The static create and
 * provideDeviceAddSession methods expose the same path for wiring that has no factory instance.
 */
package co.lorratix.app.features.synchronization.device.di;

import co.lorratix.app.features.synchronization.device.SecureDevicePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeviceModule_ProvideDeviceAddSessionFactory implements Factory<AddSession> {
  private final Provider<SecureDevicePreferences> secureDevicePreferencesProvider;

  public DeviceModule_ProvideDeviceAddSessionFactory(
      Provider<SecureDevicePreferences> secureDevicePreferencesProvider) {
    this.secureDevicePreferencesProvider = secureDevicePreferencesProvider;
  }

  @Override
  public AddSession get() {
    return provideDeviceAddSession(secureDevicePreferencesProvider.get());
  }

  public static DeviceModule_ProvideDeviceAddSessionFactory create(
      Provider<SecureDevicePreferences> secureDevicePreferencesProvider) {
    return new DeviceModule_ProvideDeviceAddSessionFactory(secureDevicePreferencesProvider);
  }

  public static AddSession provideDeviceAddSession(SecureDevicePreferences secureDevicePreferences) {
    // Throws a NullPointerException if the module returns null, so an injected AddSession is never
    // null.
    return Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.provideDeviceAddSession(secureDevicePreferences));
  }
}
