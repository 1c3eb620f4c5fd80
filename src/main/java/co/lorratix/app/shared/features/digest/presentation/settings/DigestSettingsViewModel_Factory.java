/*
 * Builds DigestSettingsViewModel instances from an Application and a PreferencesManager that
 * arrive as providers. create() only stores the two providers. get() pulls a value from each and
 * hands them to newInstance(), which calls the constructor directly, so dependencies from
 * providers and dependencies passed by hand go through the same construction path.
 */
package co.lorratix.app.shared.features.digest.presentation.settings;

import android.app.Application;

import co.lorratix.app.core.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DigestSettingsViewModel_Factory implements Factory<DigestSettingsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public DigestSettingsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public DigestSettingsViewModel get() {
    // Each call asks both providers again and returns a new view model. Whether the Application or
    // PreferencesManager is shared between view models depends on how those providers are scoped.
    return newInstance(applicationProvider.get(), preferencesManagerProvider.get());
  }

  public static DigestSettingsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new DigestSettingsViewModel_Factory(applicationProvider, preferencesManagerProvider);
  }

  public static DigestSettingsViewModel newInstance(Application application,
      PreferencesManager preferencesManager) {
    return new DigestSettingsViewModel(application, preferencesManager);
  }
}
