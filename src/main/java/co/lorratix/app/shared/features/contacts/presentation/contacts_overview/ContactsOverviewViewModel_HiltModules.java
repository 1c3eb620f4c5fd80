/*
 * Registers ContactsOverviewViewModel through two multibindings under its fully qualified class
 * name. KeyModule contributes that name to a string set. BindsModule contributes the view model to
 * a map of ViewModel bindings keyed by the identical name.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ContactsOverviewViewModel_HiltModules {
  private ContactsOverviewViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.lorratix.app.shared.features.contacts.presentation.contacts_overview.ContactsOverviewViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must match the string in KeyModule exactly for the two registrations to
     * correspond.
     */
    @Binds
    @IntoMap
    @StringKey("co.lorratix.app.shared.features.contacts.presentation.contacts_overview.ContactsOverviewViewModel")
    public abstract ViewModel binds(ContactsOverviewViewModel vm);
  }
}
