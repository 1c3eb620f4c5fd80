package co.lorratix.app.shared.features.tutorial;

import android.app.Application;

import co.lorratix.app.core.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new TutorialViewModel on each get(), using the Application and PreferencesManager from
 * their providers.
 */
public final class TutorialViewModel_Factory implements Factory<TutorialViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public TutorialViewModel_Factory(Provider<Application> applicationProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public TutorialViewModel get() {
    // Both providers are queried on every call, so no dependency is cached between view models by
    // this class.
    return newInstance(applicationProvider.get(), preferencesManagerProvider.get());
  }

  public static TutorialViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new TutorialViewModel_Factory(applicationProvider, preferencesManagerProvider);
  }

  public static TutorialViewModel newInstance(Application application,
      PreferencesManager preferencesManager) {
    return new TutorialViewModel(application, preferencesManager);
  }
}
