package co.lorratix.app.shared.features.subscription.presentation.subscribe;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SubscribeViewModel_HiltModules {
  private SubscribeViewModel_HiltModules() {
  }

  /**
   * Puts the SubscribeViewModel class name into the key set. Keep it equal to the StringKey used
   * for the map entry below.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.lorratix.app.shared.features.subscription.presentation.subscribe.SubscribeViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds SubscribeViewModel into the ViewModel map under its fully qualified name. Renaming the
     * class requires updating both strings.
     */
    @Binds
    @IntoMap
    @StringKey("co.lorratix.app.shared.features.subscription.presentation.subscribe.SubscribeViewModel")
    public abstract ViewModel binds(SubscribeViewModel vm);
  }
}
