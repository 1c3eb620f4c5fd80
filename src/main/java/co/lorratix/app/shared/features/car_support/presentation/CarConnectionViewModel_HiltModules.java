/*
 * Registers CarConnectionViewModel through two multibindings keyed by its fully qualified class
 * name. KeyModule adds that name to a set of strings. BindsModule places the view model into a map
 * of ViewModel bindings under the same name.
 */
package co.lorratix.app.shared.features.car_support.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CarConnectionViewModel_HiltModules {
  private CarConnectionViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.lorratix.app.shared.features.car_support.presentation.CarConnectionViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must stay equal to the string KeyModule returns, or the set entry and map entry
     * stop matching.
     */
    @Binds
    @IntoMap
    @StringKey("co.lorratix.app.shared.features.car_support.presentation.CarConnectionViewModel")
    public abstract ViewModel binds(CarConnectionViewModel vm);
  }
}
