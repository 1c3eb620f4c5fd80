/*
 * Supplies a map from String keys to SessionInformation, read by DeviceModule.INSTANCE from
 * SecureDevicePreferences. Each get() fetches the preferences and asks the module again, so the
 * map reflects the module's answer at call time and this factory stores none. The static create
 * and provideDeviceSessions methods give the same path without an instance.
 */
package co.lorratix.app.features.synchronization.device.di;

import co.lorratix.app.features.synchronization.device.SecureDevicePreferences;
import co.lorratix.app.features.synchronization.device.SessionInformation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeviceModule_ProvideDeviceSessionsFactory implements Factory<Map<String, SessionInformation>> {
  private final Provider<SecureDevicePreferences> secureDevicePreferencesProvider;

  public DeviceModule_ProvideDeviceSessionsFactory(
      Provider<SecureDevicePreferences> secureDevicePreferencesProvider) {
    this.secureDevicePreferencesProvider = secureDevicePreferencesProvider;
  }

  @Override
  public Map<String, SessionInformation> get() {
    return provideDeviceSessions(secureDevicePreferencesProvider.get());
  }

  public static DeviceModule_ProvideDeviceSessionsFactory create(
      Provider<SecureDevicePreferences> secureDevicePreferencesProvider) {
    return new DeviceModule_ProvideDeviceSessionsFactory(secureDevicePreferencesProvider);
  }

  public static Map<String, SessionInformation> provideDeviceSessions(
      SecureDevicePreferences secureDevicePreferences) {
    // A null map from the module causes a NullPointerException here. An empty map, by contrast, is
    // passed through as a valid result.
    return Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.provideDeviceSessions(secureDevicePreferences));
  }
}
