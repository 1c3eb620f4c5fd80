/*
 * Registers SlavePairingViewModelWithFlows in the ViewModel multibindings. BindsModule places it
 * into a map of ViewModel keyed by its fully qualified class name, and KeyModule adds the same
 * name to a set of strings.
 */
package co.lorratix.app.features.synchronization.pairing.view_model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SlavePairingViewModelWithFlows_HiltModules {
  private SlavePairingViewModelWithFlows_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must match the text KeyModule.provide returns; if only one is edited, the map entry
     * and the set entry no longer correspond.
     */
    @Binds
    @IntoMap
    @StringKey("co.lorratix.app.features.synchronization.pairing.view_model.SlavePairingViewModelWithFlows")
    public abstract ViewModel binds(SlavePairingViewModelWithFlows vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same class name as the StringKey above; keep the two identical.
      return "co.lorratix.app.features.synchronization.pairing.view_model.SlavePairingViewModelWithFlows";
    }
  }
}
