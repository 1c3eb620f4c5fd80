/*
 * Registers ParkingItemsViewModel with Hilt's view-model multibindings. BindsModule adds the
 * injected instance to a map of ViewModel values, keyed by its fully qualified name. KeyModule
 * adds that same name to a set of strings.
 */
package co.lorratix.app.shared.features.messages.presentation.parked_items;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ParkingItemsViewModel_HiltModules {
  /**
   * Only groups the two modules, so it is never instantiated.
   */
  private ParkingItemsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.lorratix.app.shared.features.messages.presentation.parked_items.ParkingItemsViewModel")
    public abstract ViewModel binds(ParkingItemsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.lorratix.app.shared.features.messages.presentation.parked_items.ParkingItemsViewModel";
    }
  }
}
