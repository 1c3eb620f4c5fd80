/*
 * Registers UnreadTimelineViewModel with Dagger in two ways. BindsModule puts the instance into a
 * ViewModel map keyed by its fully qualified class name, and KeyModule adds that same name to a
 * set of strings.
 */
package co.lorratix.app.shared.features.messages.presentation.unread_timeline;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UnreadTimelineViewModel_HiltModules {
  private UnreadTimelineViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.lorratix.app.shared.features.messages.presentation.unread_timeline.UnreadTimelineViewModel")
    public abstract ViewModel binds(UnreadTimelineViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay character for character equal to the StringKey above, so that the set entry and
      // the map key name the same class.
      return "co.lorratix.app.shared.features.messages.presentation.unread_timeline.UnreadTimelineViewModel";
    }
  }
}
