/*
 * Registers InviteContactsViewModel with Hilt under its fully qualified class name. BindsModule
 * places the view model in a String-keyed map of ViewModel bindings, and KeyModule puts the same
 * name into a set of strings.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.invite;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InviteContactsViewModel_HiltModules {
  private InviteContactsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.lorratix.app.shared.features.flags.presentation.new_message.invite.InviteContactsViewModel")
    public abstract ViewModel binds(InviteContactsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.lorratix.app.shared.features.flags.presentation.new_message.invite.InviteContactsViewModel";
    }
  }
}
