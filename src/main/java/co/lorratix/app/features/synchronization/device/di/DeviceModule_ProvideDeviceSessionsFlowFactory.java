/*
 * Supplies a Flow whose elements are arrays of String and SessionInformation pairs, produced by
 * DeviceModule.INSTANCE from SecureDevicePreferences. Each get() fetches the preferences and asks
 * the module for a new flow, so this factory keeps no state. Collectors receive whole arrays per
 * emission, so each update delivers the full set of pairs rather than single changes.
 */
package co.lorratix.app.features.synchronization.device.di;

import co.lorratix.app.features.synchronization.device.SecureDevicePreferences;
import co.lorratix.app.features.synchronization.device.SessionInformation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Pair;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeviceModule_ProvideDeviceSessionsFlowFactory implements Factory<Flow<Pair<String, SessionInformation>[]>> {
  private final Provider<SecureDevicePreferences> secureDevicePreferencesProvider;

  public DeviceModule_ProvideDeviceSessionsFlowFactory(
      Provider<SecureDevicePreferences> secureDevicePreferencesProvider) {
    this.secureDevicePreferencesProvider = secureDevicePreferencesProvider;
  }

  @Override
  public Flow<Pair<String, SessionInformation>[]> get() {
    return provideDeviceSessionsFlow(secureDevicePreferencesProvider.get());
  }

  public static DeviceModule_ProvideDeviceSessionsFlowFactory create(
      Provider<SecureDevicePreferences> secureDevicePreferencesProvider) {
    return new DeviceModule_ProvideDeviceSessionsFlowFactory(secureDevicePreferencesProvider);
  }

  public static Flow<Pair<String, SessionInformation>[]> provideDeviceSessionsFlow(
      SecureDevicePreferences secureDevicePreferences) {
    // Throws a NullPointerException if the module returns a null flow. Empty arrays emitted by the
    // flow are not affected by this check.
    return Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.provideDeviceSessionsFlow(secureDevicePreferences));
  }
}
