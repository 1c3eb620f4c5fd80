/*
 * Registers GeneralFeedbackViewModel in the injection graph. BindsModule enters it into a
 * ViewModel map under its fully qualified class name, and KeyModule contributes that name to a set
 * of strings. Every constructor here is private, so none of these classes is instantiated.
 */
package co.lorratix.app.shared.features.feedback.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GeneralFeedbackViewModel_HiltModules {
  private GeneralFeedbackViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.lorratix.app.shared.features.feedback.presentation.GeneralFeedbackViewModel")
    public abstract ViewModel binds(GeneralFeedbackViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey above letter for letter.
      return "co.lorratix.app.shared.features.feedback.presentation.GeneralFeedbackViewModel";
    }
  }
}
