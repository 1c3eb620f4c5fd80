/*
 * Wires a NotificationFilter from three collaborators: the app state manager, the session manager
 * and the preferences manager. The constructor or create() stores their providers, get() resolves
 * all three, and the static providesNotificationFilter passes them to AppModule.INSTANCE and
 * rejects a null result. Callers that already hold the three objects can use the static method
 * directly and skip the providers.
 */
package co.lorratix.app.shared2;

import co.lorratix.app.core.PreferencesManager;
import co.lorratix.app.features.synchronization.session.manager.SessionManager;
import co.lorratix.app.shared.core.AppStateManager;
import co.lorratix.app.shared.receiver.notification_publisher.NotificationFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesNotificationFilterFactory implements Factory<NotificationFilter> {
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public AppModule_ProvidesNotificationFilterFactory(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public NotificationFilter get() {
    // Arguments are evaluated left to right, so app state is resolved before session and
    // preferences. If any provider throws, the module is never called.
    return providesNotificationFilter(appStateManagerProvider.get(), sessionManagerProvider.get(), preferencesManagerProvider.get());
  }

  public static AppModule_ProvidesNotificationFilterFactory create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new AppModule_ProvidesNotificationFilterFactory(appStateManagerProvider, sessionManagerProvider, preferencesManagerProvider);
  }

  public static NotificationFilter providesNotificationFilter(AppStateManager appStateManager,
      SessionManager sessionManager, PreferencesManager preferencesManager) {
    // A null filter from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesNotificationFilter(appStateManager, sessionManager, preferencesManager));
  }
}
