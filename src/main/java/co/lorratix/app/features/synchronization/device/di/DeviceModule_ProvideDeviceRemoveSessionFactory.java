/*
 * Supplies a RemoveSession object to Dagger, built by DeviceModule.INSTANCE around the
 * SecureDevicePreferences from the provider. get() asks the provider and the module afresh on
 * every call and keeps no state between calls. The static create and provideDeviceRemoveSession
 * methods offer the same path to wiring that does not hold a factory instance.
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
public final class DeviceModule_ProvideDeviceRemoveSessionFactory implements Factory<RemoveSession> {
  private final Provider<SecureDevicePreferences> secureDevicePreferencesProvider;

  public DeviceModule_ProvideDeviceRemoveSessionFactory(
      Provider<SecureDevicePreferences> secureDevicePreferencesProvider) {
    this.secureDevicePreferencesProvider = secureDevicePreferencesProvider;
  }

  @Override
  public RemoveSession get() {
    return provideDeviceRemoveSession(secureDevicePreferencesProvider.get());
  }

  public static DeviceModule_ProvideDeviceRemoveSessionFactory create(
      Provider<SecureDevicePreferences> secureDevicePreferencesProvider) {
    return new DeviceModule_ProvideDeviceRemoveSessionFactory(secureDevicePreferencesProvider);
  }

  public static RemoveSession provideDeviceRemoveSession(
      SecureDevicePreferences secureDevicePreferences) {
    // Throws a NullPointerException if the module returns null, so an injected RemoveSession is
    // never null.
    return Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.provideDeviceRemoveSession(secureDevicePreferences));
  }
}
