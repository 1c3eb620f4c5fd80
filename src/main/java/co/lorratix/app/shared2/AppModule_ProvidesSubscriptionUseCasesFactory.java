/*
 * Builds SubscriptionUseCases from a SubscriptionManager, the Application and the preferences
 * manager. Their providers are stored at construction, get() resolves all three, and the static
 * providesSubscriptionUseCases hands them to AppModule.INSTANCE and rejects a null result.
 */
package co.lorratix.app.shared2;

import android.app.Application;

import co.lorratix.app.core.PreferencesManager;
import co.lorratix.app.shared.features.subscription.domain.SubscriptionManager;
import co.lorratix.app.shared.features.subscription.domain.use_cases.SubscriptionUseCases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesSubscriptionUseCasesFactory implements Factory<SubscriptionUseCases> {
  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public AppModule_ProvidesSubscriptionUseCasesFactory(
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<Application> applicationProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.applicationProvider = applicationProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public SubscriptionUseCases get() {
    // Arguments are evaluated left to right, so the subscription manager is resolved before the
    // Application and preferences. A throw from any provider stops the call before the module is
    // reached.
    return providesSubscriptionUseCases(subscriptionManagerProvider.get(), applicationProvider.get(), preferencesManagerProvider.get());
  }

  public static AppModule_ProvidesSubscriptionUseCasesFactory create(
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<Application> applicationProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    // create() is a plain wrapper around the constructor, giving callers a static entry point with
    // the same arguments.
    return new AppModule_ProvidesSubscriptionUseCasesFactory(subscriptionManagerProvider, applicationProvider, preferencesManagerProvider);
  }

  public static SubscriptionUseCases providesSubscriptionUseCases(
      SubscriptionManager subscriptionManager, Application application,
      PreferencesManager preferencesManager) {
    // A null from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesSubscriptionUseCases(subscriptionManager, application, preferencesManager));
  }
}
