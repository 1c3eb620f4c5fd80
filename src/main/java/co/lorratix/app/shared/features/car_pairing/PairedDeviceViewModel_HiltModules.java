/*
 * Registers PairedDeviceViewModel with Hilt under one fully qualified name in two places: as an
 * entry in a ViewModel map and as a string in a key set.
 */
package co.lorratix.app.shared.features.car_pairing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PairedDeviceViewModel_HiltModules {
  private PairedDeviceViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("co.lorratix.app.shared.features.car_pairing.PairedDeviceViewModel")
    public abstract ViewModel binds(PairedDeviceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "co.lorratix.app.shared.features.car_pairing.PairedDeviceViewModel";
    }
  }
}
