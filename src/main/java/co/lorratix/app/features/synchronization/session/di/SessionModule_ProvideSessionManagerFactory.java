/*
 * Supplies a SessionManager by gathering four dependencies from their providers and passing them
 * to SessionModule.INSTANCE.provideSessionManager. get() reads the active-session StateFlow, the
 * secure device preferences, the session repository and the auth repository, in that order. It
 * then delegates to the static provideSessionManager, which rejects a null result. create() only
 * wraps the providers, and the static method can also be called with ready values.
 */
package co.lorratix.app.features.synchronization.session.di;

import co.lorratix.app.features.synchronization.device.SecureDevicePreferences;
import co.lorratix.app.features.synchronization.device.SessionInformation;
import co.lorratix.app.features.synchronization.firebase.auth.repository.AuthRepository;
import co.lorratix.app.features.synchronization.session.manager.SessionManager;
import co.lorratix.app.features.synchronization.session.repository.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class SessionModule_ProvideSessionManagerFactory implements Factory<SessionManager> {
  /**
   * Yields the StateFlow itself, which is passed on as the first argument, so the manager receives
   * the flow and not a single SessionInformation snapshot.
   */
  private final Provider<StateFlow<SessionInformation>> deviceActiveSessionInformationFlowProvider;

  private final Provider<SecureDevicePreferences> secureDevicePreferencesProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public SessionModule_ProvideSessionManagerFactory(
      Provider<StateFlow<SessionInformation>> deviceActiveSessionInformationFlowProvider,
      Provider<SecureDevicePreferences> secureDevicePreferencesProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.deviceActiveSessionInformationFlowProvider = deviceActiveSessionInformationFlowProvider;
    this.secureDevicePreferencesProvider = secureDevicePreferencesProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public SessionManager get() {
    // Argument order must match provideSessionManager's parameters: the value from
    // secureDevicePreferencesProvider becomes the securePreferences parameter.
    return provideSessionManager(deviceActiveSessionInformationFlowProvider.get(), secureDevicePreferencesProvider.get(), sessionRepositoryProvider.get(), authRepositoryProvider.get());
  }

  public static SessionModule_ProvideSessionManagerFactory create(
      Provider<StateFlow<SessionInformation>> deviceActiveSessionInformationFlowProvider,
      Provider<SecureDevicePreferences> secureDevicePreferencesProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new SessionModule_ProvideSessionManagerFactory(deviceActiveSessionInformationFlowProvider, secureDevicePreferencesProvider, sessionRepositoryProvider, authRepositoryProvider);
  }

  public static SessionManager provideSessionManager(
      StateFlow<SessionInformation> deviceActiveSessionInformationFlow,
      SecureDevicePreferences securePreferences, SessionRepository sessionRepository,
      AuthRepository authRepository) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
    // SessionManager fails here instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(SessionModule.INSTANCE.provideSessionManager(deviceActiveSessionInformationFlow, securePreferences, sessionRepository, authRepository));
  }
}
