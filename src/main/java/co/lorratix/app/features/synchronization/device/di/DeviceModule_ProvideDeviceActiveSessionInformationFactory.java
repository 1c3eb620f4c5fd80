/*
 * Supplies the device's active SessionInformation to Dagger by delegating to DeviceModule.INSTANCE
 * with a SecureDevicePreferences taken from the provider. Each get() repeats that lookup, so the
 * returned object reflects what the module produces at call time rather than a value cached in
 * this factory. The static create and provide methods give the same path without an instance.
 */
package co.lorratix.app.features.synchronization.device.di;

import co.lorratix.app.features.synchronization.device.SecureDevicePreferences;
import co.lorratix.app.features.synchronization.device.SessionInformation;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeviceModule_ProvideDeviceActiveSessionInformationFactory implements Factory<SessionInformation> {
  private final Provider<SecureDevicePreferences> secureDevicePreferencesProvider;

  public DeviceModule_ProvideDeviceActiveSessionInformationFactory(
      Provider<SecureDevicePreferences> secureDevicePreferencesProvider) {
    this.secureDevicePreferencesProvider = secureDevicePreferencesProvider;
  }

  @Override
  public SessionInformation get() {
    return provideDeviceActiveSessionInformation(secureDevicePreferencesProvider.get());
  }

  public static DeviceModule_ProvideDeviceActiveSessionInformationFactory create(
      Provider<SecureDevicePreferences> secureDevicePreferencesProvider) {
    return new DeviceModule_ProvideDeviceActiveSessionInformationFactory(secureDevicePreferencesProvider);
  }

  public static SessionInformation provideDeviceActiveSessionInformation(
      SecureDevicePreferences secureDevicePreferences) {
    // Unlike the flow variant, this result is not null-checked, so a null SessionInformation from
    // the module reaches the caller unchanged.
    return DeviceModule.INSTANCE.provideDeviceActiveSessionInformation(secureDevicePreferences);
  }
}
