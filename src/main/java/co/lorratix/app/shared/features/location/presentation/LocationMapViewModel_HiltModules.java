package co.lorratix.app.shared.features.location.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers the view model twice, once in a String set and once in a ViewModel map. Both entries
 * use the fully qualified class name, so a rename or move must update both strings together.
 */
public final class LocationMapViewModel_HiltModules {
  private LocationMapViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds() exactly, or the set entry has no matching map value.
      return "co.lorratix.app.shared.features.location.presentation.LocationMapViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.lorratix.app.shared.features.location.presentation.LocationMapViewModel")
    public abstract ViewModel binds(LocationMapViewModel vm);
  }
}
