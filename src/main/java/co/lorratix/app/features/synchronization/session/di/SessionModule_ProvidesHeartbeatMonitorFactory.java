/*
 * Supplies a HeartbeatMonitor that SessionModule creates from the Application. get() fetches the
 * Application from its provider and delegates to the static providesHeartbeatMonitor.
 */
package co.lorratix.app.features.synchronization.session.di;

import android.app.Application;

import co.lorratix.app.features.heartbeat.domain.HeartbeatMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvidesHeartbeatMonitorFactory implements Factory<HeartbeatMonitor> {
  private final Provider<Application> appProvider;

  public SessionModule_ProvidesHeartbeatMonitorFactory(
      Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public HeartbeatMonitor get() {
    // Each call reaches the module again, because this factory keeps no monitor of its own.
    return providesHeartbeatMonitor(appProvider.get());
  }

  public static SessionModule_ProvidesHeartbeatMonitorFactory create(
      Provider<Application> appProvider) {
    return new SessionModule_ProvidesHeartbeatMonitorFactory(appProvider);
  }

  public static HeartbeatMonitor providesHeartbeatMonitor(Application app) {
    // A null monitor from the module triggers NullPointerException here, so dependents never
    // receive null.
    return Preconditions.checkNotNullFromProvides(SessionModule.INSTANCE.providesHeartbeatMonitor(app));
  }
}
