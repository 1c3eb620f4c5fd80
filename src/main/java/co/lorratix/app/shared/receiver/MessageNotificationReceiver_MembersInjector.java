/*
 * Fills a MessageNotificationReceiver's session manager and secure device preferences from two
 * Dagger providers. injectMembers takes one value from each provider and passes it to a static
 * setter. The setters can also be called on their own with values already in hand. They assign the
 * receiver's fields directly, so those fields must be visible from this package.
 */
package co.lorratix.app.shared.receiver;

import co.lorratix.app.features.synchronization.device.SecureDevicePreferences;
import co.lorratix.app.features.synchronization.session.manager.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageNotificationReceiver_MembersInjector implements MembersInjector<MessageNotificationReceiver> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<SecureDevicePreferences> secureDevicePreferencesProvider;

  public MessageNotificationReceiver_MembersInjector(Provider<SessionManager> sessionManagerProvider,
      Provider<SecureDevicePreferences> secureDevicePreferencesProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.secureDevicePreferencesProvider = secureDevicePreferencesProvider;
  }

  /**
   * Works the same as the constructor: it wraps both providers and does not call either one.
   */
  public static MembersInjector<MessageNotificationReceiver> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<SecureDevicePreferences> secureDevicePreferencesProvider) {
    return new MessageNotificationReceiver_MembersInjector(sessionManagerProvider, secureDevicePreferencesProvider);
  }

  @Override
  public void injectMembers(MessageNotificationReceiver instance) {
    // The providers are asked for values only here, when a receiver is injected, and never at
    // construction. The session manager is set before the preferences.
    injectSessionManager(instance, sessionManagerProvider.get());
    injectSecureDevicePreferences(instance, secureDevicePreferencesProvider.get());
  }

  public static void injectSessionManager(MessageNotificationReceiver instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * The setter stores the given value as is, including null.
   */
  public static void injectSecureDevicePreferences(MessageNotificationReceiver instance,
      SecureDevicePreferences secureDevicePreferences) {
    instance.secureDevicePreferences = secureDevicePreferences;
  }
}
