/*
 * Registers TermsAndConditionsViewModel with Hilt through two Dagger modules. BindsModule puts the
 * view model into a ViewModel map under its fully qualified class name, and KeyModule adds that
 * same name to a set of strings. The two string keys must stay identical, or the set entry will
 * not find its map entry.
 */
package co.lorratix.app.features.legal.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class TermsAndConditionsViewModel_HiltModules {
    // The private constructor means the outer class only groups the nested modules and is never
    // instantiated.
    private TermsAndConditionsViewModel_HiltModules() {
    }

    @Module
    public static abstract class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @StringKey("co.lorratix.app.features.legal.presentation.TermsAndConditionsViewModel")
        public abstract ViewModel binds(
                TermsAndConditionsViewModel viewModel);
    }

    @Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        public static String provide() {
            return "co.lorratix.app.features.legal.presentation.TermsAndConditionsViewModel";
        }
    }
}
