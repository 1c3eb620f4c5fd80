/*
 * Registers PackagesViewModel with Dagger. BindsModule binds it into a ViewModel map under its
 * fully qualified class name, and KeyModule contributes that same name to a set of strings.
 */
package co.lorratix.app.shared.features.packages.presentation.packages;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PackagesViewModel_HiltModules {
  private PackagesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.lorratix.app.shared.features.packages.presentation.packages.PackagesViewModel")
    public abstract ViewModel binds(PackagesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to equal the StringKey text above exactly, or the set entry and the map key would
      // refer to different names.
      return "co.lorratix.app.shared.features.packages.presentation.packages.PackagesViewModel";
    }
  }
}
