/*
 * Registers FlagsRegistrationViewModel with Dagger: KeyModule adds its fully qualified class name
 * to a string set, and BindsModule binds the view model as a ViewModel under that same name.
 */
package co.lorratix.app.shared.features.flags.presentation.onboarding.registration;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FlagsRegistrationViewModel_HiltModules {
  /**
   * The private constructor keeps this class a holder for the two nested modules; it cannot be
   * instantiated from outside.
   */
  private FlagsRegistrationViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.lorratix.app.shared.features.flags.presentation.onboarding.registration.FlagsRegistrationViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.lorratix.app.shared.features.flags.presentation.onboarding.registration.FlagsRegistrationViewModel")
    public abstract ViewModel binds(FlagsRegistrationViewModel vm);
  }
}
