package co.lorratix.app.shared.features.subscription.presentation.decline;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeclineViewModel_HiltModules {
  private DeclineViewModel_HiltModules() {
  }

  /**
   * Registers the view model's class name in the key set. This string must stay identical to the
   * map key in BindsModule.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.lorratix.app.shared.features.subscription.presentation.decline.DeclineViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the class name to DeclineViewModel as a plain ViewModel. A mismatch with the key string
     * leaves the two bindings out of step.
     */
    @Binds
    @IntoMap
    @StringKey("co.lorratix.app.shared.features.subscription.presentation.decline.DeclineViewModel")
    public abstract ViewModel binds(DeclineViewModel vm);
  }
}
