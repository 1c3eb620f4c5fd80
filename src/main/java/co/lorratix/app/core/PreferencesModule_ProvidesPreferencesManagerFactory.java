/*
 * Supplies a PreferencesManager by taking an Application and a SharedPreferences from their
 * providers and passing both to the module's providesPreferencesManager. get() asks both providers
 * again on every call and keeps nothing itself, so whether callers share one instance depends on
 * those providers and the scope they are bound in.
 */
package co.lorratix.app.core;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_ProvidesPreferencesManagerFactory implements Factory<PreferencesManager> {
  private final Provider<Application> appProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PreferencesModule_ProvidesPreferencesManagerFactory(Provider<Application> appProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.appProvider = appProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PreferencesManager get() {
    return providesPreferencesManager(appProvider.get(), sharedPreferencesProvider.get());
  }

  public static PreferencesModule_ProvidesPreferencesManagerFactory create(
      Provider<Application> appProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PreferencesModule_ProvidesPreferencesManagerFactory(appProvider, sharedPreferencesProvider);
  }

  public static PreferencesManager providesPreferencesManager(Application app,
      SharedPreferences sharedPreferences) {
    // checkNotNullFromProvides throws if the module returns null, so a null is caught here and
    // does not reach the object being injected.
    return Preconditions.checkNotNullFromProvides(PreferencesModule.INSTANCE.providesPreferencesManager(app, sharedPreferences));
  }
}
