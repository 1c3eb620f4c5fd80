/*
 * Registers FlagsDetailViewModel in the injection graph. BindsModule places it in a ViewModel map
 * under its fully qualified class name, and KeyModule contributes the same name to a set of
 * strings.
 */
package co.lorratix.app.shared.features.flags.presentation.detail_view;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FlagsDetailViewModel_HiltModules {
  private FlagsDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.lorratix.app.shared.features.flags.presentation.detail_view.FlagsDetailViewModel")
    public abstract ViewModel binds(FlagsDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This literal must match the @StringKey on binds() so the two entries pair up.
      return "co.lorratix.app.shared.features.flags.presentation.detail_view.FlagsDetailViewModel";
    }
  }
}
