/*
 * Registers DigestSettingsViewModel with the injection graph in two parts. BindsModule puts the
 * view model into a map of ViewModel keyed by its fully qualified class name, and KeyModule adds
 * that same name to a set of strings.
 */
package co.lorratix.app.shared.features.digest.presentation.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DigestSettingsViewModel_HiltModules {
  private DigestSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.lorratix.app.shared.features.digest.presentation.settings.DigestSettingsViewModel")
    public abstract ViewModel binds(DigestSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This literal must stay identical to the @StringKey above, or the set entry and the map
      // entry will no longer pair up.
      return "co.lorratix.app.shared.features.digest.presentation.settings.DigestSettingsViewModel";
    }
  }
}
