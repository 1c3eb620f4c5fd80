/*
 * Registers VersionMismatchScreenViewModel with Hilt using two Dagger modules that share one
 * string key. KeyModule adds the class's fully qualified name to a set of strings, and BindsModule
 * places the view model into a map of ViewModel under that key.
 */
package co.lorratix.app.shared.features.splash.presentation.version_mismatch;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VersionMismatchScreenViewModel_HiltModules {
  private VersionMismatchScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This literal and the @StringKey below must stay identical. Moving the class to another
      // package means editing both.
      return "co.lorratix.app.shared.features.splash.presentation.version_mismatch.VersionMismatchScreenViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.lorratix.app.shared.features.splash.presentation.version_mismatch.VersionMismatchScreenViewModel")
    public abstract ViewModel binds(VersionMismatchScreenViewModel vm);
  }
}
