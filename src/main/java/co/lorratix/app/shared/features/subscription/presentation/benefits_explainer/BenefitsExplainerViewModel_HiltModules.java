package co.lorratix.app.shared.features.subscription.presentation.benefits_explainer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BenefitsExplainerViewModel_HiltModules {
  private BenefitsExplainerViewModel_HiltModules() {
  }

  /**
   * Adds the view model's fully qualified class name to a set of strings. It has to match the map
   * key below character for character.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.lorratix.app.shared.features.subscription.presentation.benefits_explainer.BenefitsExplainerViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Publishes the view model as a ViewModel keyed by its class name. Moving or renaming the
     * class means changing both strings together.
     */
    @Binds
    @IntoMap
    @StringKey("co.lorratix.app.shared.features.subscription.presentation.benefits_explainer.BenefitsExplainerViewModel")
    public abstract ViewModel binds(BenefitsExplainerViewModel vm);
  }
}
