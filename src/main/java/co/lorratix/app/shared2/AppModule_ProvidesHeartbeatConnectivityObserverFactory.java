/*
 * Builds a HeartbeatConnectivityObserver from a HeartbeatMonitor and SecureDevicePreferences. get
 * fetches both from their providers, monitor first, and the static
 * providesHeartbeatConnectivityObserver passes them to AppModule.INSTANCE and fails on null. In
 * this package the result is one of the three inputs that the combined connectivity observer
 * factory asks for.
 */
package co.lorratix.app.shared2;

import co.lorratix.app.features.heartbeat.domain.HeartbeatConnectivityObserver;
import co.lorratix.app.features.heartbeat.domain.HeartbeatMonitor;
import co.lorratix.app.features.synchronization.device.SecureDevicePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesHeartbeatConnectivityObserverFactory implements Factory<HeartbeatConnectivityObserver> {
  /**
   * Both providers are held for the factory's lifetime and asked again on every get call.
   */
  private final Provider<HeartbeatMonitor> heartbeatMonitorProvider;

  private final Provider<SecureDevicePreferences> secureDevicePreferencesProvider;

  public AppModule_ProvidesHeartbeatConnectivityObserverFactory(
      Provider<HeartbeatMonitor> heartbeatMonitorProvider,
      Provider<SecureDevicePreferences> secureDevicePreferencesProvider) {
    this.heartbeatMonitorProvider = heartbeatMonitorProvider;
    this.secureDevicePreferencesProvider = secureDevicePreferencesProvider;
  }

  @Override
  public HeartbeatConnectivityObserver get() {
    return providesHeartbeatConnectivityObserver(heartbeatMonitorProvider.get(), secureDevicePreferencesProvider.get());
  }

  public static AppModule_ProvidesHeartbeatConnectivityObserverFactory create(
      Provider<HeartbeatMonitor> heartbeatMonitorProvider,
      Provider<SecureDevicePreferences> secureDevicePreferencesProvider) {
    return new AppModule_ProvidesHeartbeatConnectivityObserverFactory(heartbeatMonitorProvider, secureDevicePreferencesProvider);
  }

  public static HeartbeatConnectivityObserver providesHeartbeatConnectivityObserver(
      HeartbeatMonitor heartbeatMonitor, SecureDevicePreferences secureDevicePreferences) {
    // A null observer from the module becomes a NullPointerException instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesHeartbeatConnectivityObserver(heartbeatMonitor, secureDevicePreferences));
  }
}
