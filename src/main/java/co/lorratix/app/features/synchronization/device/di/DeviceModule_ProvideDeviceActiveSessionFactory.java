/*
 * Supplies the device's active session string to Dagger by asking DeviceModule.INSTANCE to read it
 * from SecureDevicePreferences. Each get() fetches the preferences from its provider and calls the
 * module again, so no value is cached here. The static create and provideDeviceActiveSession
 * methods let other wiring use this path without a factory instance.
 */
package co.lorratix.app.features.synchronization.device.di;

import co.lorratix.app.features.synchronization.device.SecureDevicePreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeviceModule_ProvideDeviceActiveSessionFactory implements Factory<String> {
  private final Provider<SecureDevicePreferences> secureDevicePreferencesProvider;

  public DeviceModule_ProvideDeviceActiveSessionFactory(
      Provider<SecureDevicePreferences> secureDevicePreferencesProvider) {
    this.secureDevicePreferencesProvider = secureDevicePreferencesProvider;
  }

  @Override
  public String get() {
    return provideDeviceActiveSession(secureDevicePreferencesProvider.get());
  }

  public static DeviceModule_ProvideDeviceActiveSessionFactory create(
      Provider<SecureDevicePreferences> secureDevicePreferencesProvider) {
    return new DeviceModule_ProvideDeviceActiveSessionFactory(secureDevicePreferencesProvider);
  }

  public static String provideDeviceActiveSession(SecureDevicePreferences secureDevicePreferences) {
    // No null check is applied here, unlike most sibling factories, so a null from the module
    // passes straight to the caller.
    return DeviceModule.INSTANCE.provideDeviceActiveSession(secureDevicePreferences);
  }
}
