/*
 * Registers ShowContactViewModel through two multibindings keyed by its fully qualified class
 * name. KeyModule adds the name to a set of strings. BindsModule inserts the view model into a map
 * of ViewModel bindings under the same name.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShowContactViewModel_HiltModules {
  private ShowContactViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.lorratix.app.shared.features.contacts.presentation.show_contact.ShowContactViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key has to equal the KeyModule string, or the set and map entries no longer refer to
     * the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("co.lorratix.app.shared.features.contacts.presentation.show_contact.ShowContactViewModel")
    public abstract ViewModel binds(ShowContactViewModel vm);
  }
}
