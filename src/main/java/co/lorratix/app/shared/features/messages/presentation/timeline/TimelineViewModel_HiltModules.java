/*
 * Registers TimelineViewModel for Dagger multibinding: BindsModule adds it to a map of ViewModel
 * keyed by its fully qualified class name, and KeyModule contributes that same name to a set of
 * strings.
 */
package co.lorratix.app.shared.features.messages.presentation.timeline;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimelineViewModel_HiltModules {
  private TimelineViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.lorratix.app.shared.features.messages.presentation.timeline.TimelineViewModel")
    public abstract ViewModel binds(TimelineViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to match the StringKey on binds() exactly, so both strings change together if the
      // class is renamed or moved.
      return "co.lorratix.app.shared.features.messages.presentation.timeline.TimelineViewModel";
    }
  }
}
