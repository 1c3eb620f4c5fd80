/*
 * Supplies the device's UUID string to Dagger by asking DeviceModule.INSTANCE to read it from
 * SecureDevicePreferences. Each get() fetches the preferences from its provider and calls the
 * module again, so nothing is cached in this factory. The static create and provideDeviceUUID
 * methods give the same path without an instance.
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
public final class DeviceModule_ProvideDeviceUUIDFactory implements Factory<String> {
  private final Provider<SecureDevicePreferences> secureDevicePreferencesProvider;

  public DeviceModule_ProvideDeviceUUIDFactory(
      Provider<SecureDevicePreferences> secureDevicePreferencesProvider) {
    this.secureDevicePreferencesProvider = secureDevicePreferencesProvider;
  }

  @Override
  public String get() {
    return provideDeviceUUID(secureDevicePreferencesProvider.get());
  }

  public static DeviceModule_ProvideDeviceUUIDFactory create(
      Provider<SecureDevicePreferences> secureDevicePreferencesProvider) {
    return new DeviceModule_ProvideDeviceUUIDFactory(secureDevicePreferencesProvider);
  }

  public static String provideDeviceUUID(SecureDevicePreferences secureDevicePreferences) {
    // Unlike the active-session string factory, this result is null-checked, so a null UUID throws
    // a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.provideDeviceUUID(secureDevicePreferences));
  }
}
