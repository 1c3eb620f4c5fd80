/*
 * Registers ItemDetailViewModel with Hilt's view-model multibindings. BindsModule adds the
 * injected instance to a map of ViewModel values, keyed by the class's fully qualified name.
 * KeyModule adds that same name to a set of strings.
 */
package co.lorratix.app.shared.features.messages.presentation.item_detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ItemDetailViewModel_HiltModules {
  /**
   * The outer class only groups the two modules, so it cannot be instantiated.
   */
  private ItemDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.lorratix.app.shared.features.messages.presentation.item_detail.ItemDetailViewModel")
    public abstract ViewModel binds(ItemDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.lorratix.app.shared.features.messages.presentation.item_detail.ItemDetailViewModel";
    }
  }
}
