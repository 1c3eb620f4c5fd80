/*
 * Builds a SessionConnectivityObserver around a SessionManager. get() resolves the session manager
 * provider, and the static method passes it to AppModule.INSTANCE and rejects a null result. The
 * static method can also be called directly with a SessionManager already in hand.
 */
package co.lorratix.app.shared2;

import co.lorratix.app.features.synchronization.service.SessionConnectivityObserver;
import co.lorratix.app.features.synchronization.session.manager.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesSessionConnectivityObserverFactory implements Factory<SessionConnectivityObserver> {
  private final Provider<SessionManager> sessionManagerProvider;

  public AppModule_ProvidesSessionConnectivityObserverFactory(
      Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public SessionConnectivityObserver get() {
    // The session manager is requested on every call, and nothing is held between calls.
    return providesSessionConnectivityObserver(sessionManagerProvider.get());
  }

  public static AppModule_ProvidesSessionConnectivityObserverFactory create(
      Provider<SessionManager> sessionManagerProvider) {
    return new AppModule_ProvidesSessionConnectivityObserverFactory(sessionManagerProvider);
  }

  public static SessionConnectivityObserver providesSessionConnectivityObserver(
      SessionManager sessionManager) {
    // A null observer from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesSessionConnectivityObserver(sessionManager));
  }
}
