/*
 * Supplies SharedPreferences by taking the Application from its provider and handing it to the
 * module's providesSharedPreferences. The static method does the same work without a factory
 * instance, and get() delegates to it on every call.
 */
package co.lorratix.app.core;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_ProvidesSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Application> appProvider;

  public PreferencesModule_ProvidesSharedPreferencesFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    return providesSharedPreferences(appProvider.get());
  }

  public static PreferencesModule_ProvidesSharedPreferencesFactory create(
      Provider<Application> appProvider) {
    return new PreferencesModule_ProvidesSharedPreferencesFactory(appProvider);
  }

  public static SharedPreferences providesSharedPreferences(Application app) {
    // A null from the module fails here with an exception instead of being injected.
    return Preconditions.checkNotNullFromProvides(PreferencesModule.INSTANCE.providesSharedPreferences(app));
  }
}
