/*
 * Registers SlavePairingViewModel for injection in two parts: BindsModule puts the instance into a
 * ViewModel map under its fully qualified class name, and KeyModule adds that same name to a
 * string set.
 */
package co.lorratix.app.features.synchronization.pairing.view_model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SlavePairingViewModel_HiltModules {
  private SlavePairingViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.lorratix.app.features.synchronization.pairing.view_model.SlavePairingViewModel")
    public abstract ViewModel binds(SlavePairingViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep this string identical to the @StringKey in BindsModule, so the name in the set
      // matches a map entry.
      return "co.lorratix.app.features.synchronization.pairing.view_model.SlavePairingViewModel";
    }
  }
}
