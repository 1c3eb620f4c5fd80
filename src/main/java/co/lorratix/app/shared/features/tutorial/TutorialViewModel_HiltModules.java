package co.lorratix.app.shared.features.tutorial;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TutorialViewModel_HiltModules {
  private TutorialViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds TutorialViewModel's class name to the key set. It must match the StringKey in
     * BindsModule exactly.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "co.lorratix.app.shared.features.tutorial.TutorialViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps that same class name to TutorialViewModel as a ViewModel. Moving the class means
     * editing both strings.
     */
    @Binds
    @IntoMap
    @StringKey("co.lorratix.app.shared.features.tutorial.TutorialViewModel")
    public abstract ViewModel binds(TutorialViewModel vm);
  }
}
