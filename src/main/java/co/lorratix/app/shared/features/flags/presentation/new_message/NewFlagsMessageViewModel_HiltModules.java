/*
 * Registers NewFlagsMessageViewModel with Hilt under its fully qualified class name. BindsModule
 * puts the view model into a String-keyed map of ViewModel bindings, and KeyModule adds the same
 * name to a set of strings.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NewFlagsMessageViewModel_HiltModules {
  private NewFlagsMessageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageViewModel")
    public abstract ViewModel binds(NewFlagsMessageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageViewModel";
    }
  }
}
