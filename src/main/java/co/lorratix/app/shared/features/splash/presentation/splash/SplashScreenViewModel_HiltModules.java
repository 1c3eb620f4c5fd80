/*
 * Declares the Dagger modules that make SplashScreenViewModel available through Hilt. KeyModule
 * contributes the class's fully qualified name to a set of strings, and BindsModule binds the view
 * model into a map of ViewModel under that same string.
 */
package co.lorratix.app.shared.features.splash.presentation.splash;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SplashScreenViewModel_HiltModules {
  private SplashScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must match the @StringKey in BindsModule character for character. Renaming or moving
      // the class requires changing both.
      return "co.lorratix.app.shared.features.splash.presentation.splash.SplashScreenViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.lorratix.app.shared.features.splash.presentation.splash.SplashScreenViewModel")
    public abstract ViewModel binds(SplashScreenViewModel vm);
  }
}
