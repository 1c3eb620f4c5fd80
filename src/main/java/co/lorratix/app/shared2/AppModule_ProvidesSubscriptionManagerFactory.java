/*
 * Supplies a SubscriptionManager built by AppModule.INSTANCE from the Application. get() resolves
 * the Application lazily, and the static method rejects a null result.
 */
package co.lorratix.app.shared2;

import android.app.Application;

import co.lorratix.app.shared.features.subscription.domain.SubscriptionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesSubscriptionManagerFactory implements Factory<SubscriptionManager> {
  private final Provider<Application> appProvider;

  public AppModule_ProvidesSubscriptionManagerFactory(Provider<Application> appProvider) {
    // Only the provider is kept, so the Application is not touched until get() runs.
    this.appProvider = appProvider;
  }

  @Override
  public SubscriptionManager get() {
    return providesSubscriptionManager(appProvider.get());
  }

  public static AppModule_ProvidesSubscriptionManagerFactory create(
      Provider<Application> appProvider) {
    return new AppModule_ProvidesSubscriptionManagerFactory(appProvider);
  }

  public static SubscriptionManager providesSubscriptionManager(Application app) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesSubscriptionManager(app));
  }
}
