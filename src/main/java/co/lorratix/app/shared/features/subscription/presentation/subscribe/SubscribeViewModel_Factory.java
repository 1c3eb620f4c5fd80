package co.lorratix.app.shared.features.subscription.presentation.subscribe;

import android.app.Application;

import co.lorratix.app.core.PreferencesManager;
import co.lorratix.app.shared.features.subscription.domain.use_cases.SubscriptionUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a SubscribeViewModel with the Application, SubscriptionUseCases and PreferencesManager.
 * Every get() returns a new instance.
 */
public final class SubscribeViewModel_Factory implements Factory<SubscribeViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SubscriptionUseCases> subscriptionUseCasesProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public SubscribeViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SubscriptionUseCases> subscriptionUseCasesProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.subscriptionUseCasesProvider = subscriptionUseCasesProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public SubscribeViewModel get() {
    // Each dependency is pulled from its provider at call time, in constructor-parameter order, so
    // changes to provider bindings show up in the next view model built.
    return newInstance(applicationProvider.get(), subscriptionUseCasesProvider.get(), preferencesManagerProvider.get());
  }

  public static SubscribeViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SubscriptionUseCases> subscriptionUseCasesProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new SubscribeViewModel_Factory(applicationProvider, subscriptionUseCasesProvider, preferencesManagerProvider);
  }

  /**
   * Used when the three dependencies are already in hand. Argument order must match the
   * SubscribeViewModel constructor.
   */
  public static SubscribeViewModel newInstance(Application application,
      SubscriptionUseCases subscriptionUseCases, PreferencesManager preferencesManager) {
    return new SubscribeViewModel(application, subscriptionUseCases, preferencesManager);
  }
}
