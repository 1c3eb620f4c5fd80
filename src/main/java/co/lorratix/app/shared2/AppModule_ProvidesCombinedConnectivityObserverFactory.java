/*
 * Builds a CombinedConnectivityObserver from three inputs: a network observer, a heartbeat
 * observer and a session observer. The factory keeps a Provider for each input. On every get call
 * it pulls one value from each provider and passes the three to the static
 * providesCombinedConnectivityObserver, which forwards them to AppModule.INSTANCE. Whether
 * repeated get calls share observers depends on the providers handed in, not on this class.
 */
package co.lorratix.app.shared2;

import co.lorratix.app.features.connectivity.domain.CombinedConnectivityObserver;
import co.lorratix.app.features.connectivity.domain.NetworkConnectivityObserver;
import co.lorratix.app.features.heartbeat.domain.HeartbeatConnectivityObserver;
import co.lorratix.app.features.synchronization.service.SessionConnectivityObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesCombinedConnectivityObserverFactory implements Factory<CombinedConnectivityObserver> {
  private final Provider<NetworkConnectivityObserver> networkConnectivityObserverProvider;

  private final Provider<HeartbeatConnectivityObserver> heartbeatConnectivityObserverProvider;

  private final Provider<SessionConnectivityObserver> sessionConnectivityObserverProvider;

  public AppModule_ProvidesCombinedConnectivityObserverFactory(
      Provider<NetworkConnectivityObserver> networkConnectivityObserverProvider,
      Provider<HeartbeatConnectivityObserver> heartbeatConnectivityObserverProvider,
      Provider<SessionConnectivityObserver> sessionConnectivityObserverProvider) {
    this.networkConnectivityObserverProvider = networkConnectivityObserverProvider;
    this.heartbeatConnectivityObserverProvider = heartbeatConnectivityObserverProvider;
    this.sessionConnectivityObserverProvider = sessionConnectivityObserverProvider;
  }

  @Override
  public CombinedConnectivityObserver get() {
    // Arguments are evaluated left to right, so the network provider is asked first, then
    // heartbeat, then session. If any provider throws, the later ones are never asked and no
    // observer is built.
    return providesCombinedConnectivityObserver(networkConnectivityObserverProvider.get(), heartbeatConnectivityObserverProvider.get(), sessionConnectivityObserverProvider.get());
  }

  public static AppModule_ProvidesCombinedConnectivityObserverFactory create(
      Provider<NetworkConnectivityObserver> networkConnectivityObserverProvider,
      Provider<HeartbeatConnectivityObserver> heartbeatConnectivityObserverProvider,
      Provider<SessionConnectivityObserver> sessionConnectivityObserverProvider) {
    return new AppModule_ProvidesCombinedConnectivityObserverFactory(networkConnectivityObserverProvider, heartbeatConnectivityObserverProvider, sessionConnectivityObserverProvider);
  }

  public static CombinedConnectivityObserver providesCombinedConnectivityObserver(
      NetworkConnectivityObserver networkConnectivityObserver,
      HeartbeatConnectivityObserver heartbeatConnectivityObserver,
      SessionConnectivityObserver sessionConnectivityObserver) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null observer.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesCombinedConnectivityObserver(networkConnectivityObserver, heartbeatConnectivityObserver, sessionConnectivityObserver));
  }
}
