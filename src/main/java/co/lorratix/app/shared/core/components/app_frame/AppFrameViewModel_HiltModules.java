/*
 * Registers AppFrameViewModel with Hilt in two halves. BindsModule puts the view model into a
 * ViewModel map under its fully qualified class name, and KeyModule adds that same name to a
 * string set. The two strings must match exactly.
 */
package co.lorratix.app.shared.core.components.app_frame;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AppFrameViewModel_HiltModules {
  /**
   * The private constructor stops the outer class from being instantiated; it serves only to group
   * the two modules.
   */
  private AppFrameViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.lorratix.app.shared.core.components.app_frame.AppFrameViewModel")
    public abstract ViewModel binds(AppFrameViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.lorratix.app.shared.core.components.app_frame.AppFrameViewModel";
    }
  }
}
