/*
 * Registers AuthViewModel with the ViewModel multibindings. BindsModule puts it into a map of
 * ViewModel keyed by its fully qualified class name, and KeyModule adds the same name to a set of
 * strings.
 */
package co.lorratix.app.features.synchronization.firebase.auth.view_model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AuthViewModel_HiltModules {
  private AuthViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must be the same text that KeyModule.provide returns; if only one of them is
     * edited, the map entry and the set entry no longer match.
     */
    @Binds
    @IntoMap
    @StringKey("co.lorratix.app.features.synchronization.firebase.auth.view_model.AuthViewModel")
    public abstract ViewModel binds(AuthViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same class name as the StringKey above; keep the two identical.
      return "co.lorratix.app.features.synchronization.firebase.auth.view_model.AuthViewModel";
    }
  }
}
