/*
 * Supplies a NotificationPublisher that needs the Application, a SessionManager,
 * SecureDevicePreferences, a NotificationFilter and an InsightsUseCase. The constructor and
 * create() only keep the five providers; get() resolves them and forwards the values to the static
 * provideNotificationPublisher, which calls AppModule.INSTANCE and rejects a null result. Because
 * nothing is cached, each get() resolves all five dependencies again.
 */
package co.lorratix.app.shared2;

import android.app.Application;

import co.lorratix.app.features.messages.domain.use_case.insights.InsightsUseCase;
import co.lorratix.app.features.synchronization.device.SecureDevicePreferences;
import co.lorratix.app.features.synchronization.session.manager.SessionManager;
import co.lorratix.app.shared.receiver.NotificationPublisher;
import co.lorratix.app.shared.receiver.notification_publisher.NotificationFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNotificationPublisherFactory implements Factory<NotificationPublisher> {
  private final Provider<Application> appProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<SecureDevicePreferences> secureDevicePreferencesProvider;

  private final Provider<NotificationFilter> notificationFilterProvider;

  private final Provider<InsightsUseCase> insightsUseCaseProvider;

  /**
   * Keeps the providers without calling them, so no session, preference or filter object is
   * obtained until get().
   */
  public AppModule_ProvideNotificationPublisherFactory(Provider<Application> appProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SecureDevicePreferences> secureDevicePreferencesProvider,
      Provider<NotificationFilter> notificationFilterProvider,
      Provider<InsightsUseCase> insightsUseCaseProvider) {
    this.appProvider = appProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.secureDevicePreferencesProvider = secureDevicePreferencesProvider;
    this.notificationFilterProvider = notificationFilterProvider;
    this.insightsUseCaseProvider = insightsUseCaseProvider;
  }

  @Override
  public NotificationPublisher get() {
    // Arguments are evaluated left to right, from the Application to the InsightsUseCase; if one
    // provider throws, the ones after it are not called and no publisher is made.
    return provideNotificationPublisher(appProvider.get(), sessionManagerProvider.get(), secureDevicePreferencesProvider.get(), notificationFilterProvider.get(), insightsUseCaseProvider.get());
  }

  public static AppModule_ProvideNotificationPublisherFactory create(
      Provider<Application> appProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<SecureDevicePreferences> secureDevicePreferencesProvider,
      Provider<NotificationFilter> notificationFilterProvider,
      Provider<InsightsUseCase> insightsUseCaseProvider) {
    // Same as calling the constructor, with the providers in the same order.
    return new AppModule_ProvideNotificationPublisherFactory(appProvider, sessionManagerProvider, secureDevicePreferencesProvider, notificationFilterProvider, insightsUseCaseProvider);
  }

  public static NotificationPublisher provideNotificationPublisher(Application app,
      SessionManager sessionManager, SecureDevicePreferences secureDevicePreferences,
      NotificationFilter notificationFilter, InsightsUseCase insightsUseCase) {
    // Can be called with ready values and no factory; NullPointerException if the module returns
    // null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNotificationPublisher(app, sessionManager, secureDevicePreferences, notificationFilter, insightsUseCase));
  }
}
