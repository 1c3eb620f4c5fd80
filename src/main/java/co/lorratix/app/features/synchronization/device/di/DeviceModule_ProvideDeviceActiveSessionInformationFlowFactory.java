/*
 * Supplies a StateFlow of the active SessionInformation to Dagger, built by DeviceModule.INSTANCE
 * from SecureDevicePreferences. Each get() fetches the preferences and asks the module again, so
 * this factory keeps no state. Because a StateFlow always holds a current value, collectors
 * receive the latest SessionInformation as soon as they subscribe and then every later change.
 */
package co.lorratix.app.features.synchronization.device.di;

import co.lorratix.app.features.synchronization.device.SecureDevicePreferences;
import co.lorratix.app.features.synchronization.device.SessionInformation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeviceModule_ProvideDeviceActiveSessionInformationFlowFactory implements Factory<StateFlow<SessionInformation>> {
  private final Provider<SecureDevicePreferences> secureDevicePreferencesProvider;

  public DeviceModule_ProvideDeviceActiveSessionInformationFlowFactory(
      Provider<SecureDevicePreferences> secureDevicePreferencesProvider) {
    this.secureDevicePreferencesProvider = secureDevicePreferencesProvider;
  }

  @Override
  public StateFlow<SessionInformation> get() {
    return provideDeviceActiveSessionInformationFlow(secureDevicePreferencesProvider.get());
  }

  public static DeviceModule_ProvideDeviceActiveSessionInformationFlowFactory create(
      Provider<SecureDevicePreferences> secureDevicePreferencesProvider) {
    return new DeviceModule_ProvideDeviceActiveSessionInformationFlowFactory(secureDevicePreferencesProvider);
  }

  public static StateFlow<SessionInformation> provideDeviceActiveSessionInformationFlow(
      SecureDevicePreferences secureDevicePreferences) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // injected StateFlow values are never null.
    return Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.provideDeviceActiveSessionInformationFlow(secureDevicePreferences));
  }
}
