/*
 * Builds SettingsViewModel instances for Dagger from seven providers, one per constructor
 * dependency. get() asks every provider for a value and hands the results to newInstance, which
 * calls the constructor directly. create() is the static way to wire a set of providers into a
 * factory. This class caches nothing, so each get() yields a new view model. Whether the
 * dependencies themselves are shared between view models depends on how their providers are
 * scoped.
 */
package co.lorratix.app.shared.features.settings.presentation.settings;

import android.app.Application;

import co.lorratix.app.core.HandsetPermissionManager;
import co.lorratix.app.core.PreferencesManager;
import co.lorratix.app.shared.core.AppStateManager;
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases;
import co.lorratix.app.shared.features.subscription.domain.use_cases.SubscriptionUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<HandsetPermissionManager> handsetPermissionManagerProvider;

  private final Provider<InputUseCases> messageUseCasesProvider;

  private final Provider<SubscriptionUseCases> subscriptionUseCasesProvider;

  /**
   * This is the only String dependency. The binding behind this provider decides which version
   * name the view model receives.
   */
  private final Provider<String> versionNameProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public SettingsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<HandsetPermissionManager> handsetPermissionManagerProvider,
      Provider<InputUseCases> messageUseCasesProvider,
      Provider<SubscriptionUseCases> subscriptionUseCasesProvider,
      Provider<String> versionNameProvider, Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.handsetPermissionManagerProvider = handsetPermissionManagerProvider;
    this.messageUseCasesProvider = messageUseCasesProvider;
    this.subscriptionUseCasesProvider = subscriptionUseCasesProvider;
    this.versionNameProvider = versionNameProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Java evaluates the arguments left to right, so the providers are queried in constructor
    // order. Every parameter type is distinct, so swapping two arguments here or in the
    // constructor fails to compile rather than silently passing the wrong value.
    return newInstance(applicationProvider.get(), preferencesManagerProvider.get(), handsetPermissionManagerProvider.get(), messageUseCasesProvider.get(), subscriptionUseCasesProvider.get(), versionNameProvider.get(), appStateManagerProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<HandsetPermissionManager> handsetPermissionManagerProvider,
      Provider<InputUseCases> messageUseCasesProvider,
      Provider<SubscriptionUseCases> subscriptionUseCasesProvider,
      Provider<String> versionNameProvider, Provider<AppStateManager> appStateManagerProvider) {
    // The providers are stored exactly as given, with no null check. A null provider only fails
    // later, when get() dereferences it.
    return new SettingsViewModel_Factory(applicationProvider, preferencesManagerProvider, handsetPermissionManagerProvider, messageUseCasesProvider, subscriptionUseCasesProvider, versionNameProvider, appStateManagerProvider);
  }

  public static SettingsViewModel newInstance(Application application,
      PreferencesManager preferencesManager, HandsetPermissionManager handsetPermissionManager,
      InputUseCases messageUseCases, SubscriptionUseCases subscriptionUseCases,
      String versionName, AppStateManager appStateManager) {
    // This skips the providers entirely. The caller must pass dependencies that are already
    // resolved, in the same order as the SettingsViewModel constructor.
    return new SettingsViewModel(application, preferencesManager, handsetPermissionManager, messageUseCases, subscriptionUseCases, versionName, appStateManager);
  }
}
