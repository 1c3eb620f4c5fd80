/*
 * Creates a NetworkConnectivityObserver from the Application. get() resolves the Application
 * provider, and the static method forwards it to AppModule.INSTANCE and fails on a null result.
 */
package co.lorratix.app.shared2;

import android.app.Application;

import co.lorratix.app.features.connectivity.domain.NetworkConnectivityObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesNetworkConnectivityObserverFactory implements Factory<NetworkConnectivityObserver> {
  private final Provider<Application> appProvider;

  public AppModule_ProvidesNetworkConnectivityObserverFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public NetworkConnectivityObserver get() {
    // Nothing is cached here, so each call reaches the module method again.
    return providesNetworkConnectivityObserver(appProvider.get());
  }

  public static AppModule_ProvidesNetworkConnectivityObserverFactory create(
      Provider<Application> appProvider) {
    return new AppModule_ProvidesNetworkConnectivityObserverFactory(appProvider);
  }

  public static NetworkConnectivityObserver providesNetworkConnectivityObserver(Application app) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesNetworkConnectivityObserver(app));
  }
}
