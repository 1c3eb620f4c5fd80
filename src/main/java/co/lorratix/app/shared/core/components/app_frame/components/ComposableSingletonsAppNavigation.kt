/*
 * Holds one prebuilt composable lambda per screen, so navigation setup can pass the same stored
 * instance as destination content each time rather than building a new lambda. Six of them take
 * the AnimatedContentScope receiver and NavBackStackEntry argument of a Navigation Compose
 * destination, and none reads the entry, so the screens get no route arguments from here.
 */
package co.lorratix.app.shared.core.components.app_frame.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.ContactsOverviewScreen
import co.lorratix.app.shared.features.contacts.presentation.show_contact.ShowContactScreen
import co.lorratix.app.shared.features.development.DevelopmentScreen
import co.lorratix.app.shared.features.legal.presentation.TermsAndConditionsScreen
import co.lorratix.app.shared.features.personal_data.presentation.PersonalDataConnectedAppsScreen
import co.lorratix.app.shared.features.personal_data.presentation.PersonalDataFlagsMessagesScreen
import co.lorratix.app.shared.features.splash.presentation.splash.SplashScreen

/**
 * Shared composable lambdas used as navigation destinations.
 */
object ComposableSingletonsAppNavigationKt {
    internal val splashScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _ -> SplashScreen() }
    /**
     * Unlike the others it has no receiver or back-stack parameter, so it fits a plain composable
     * slot rather than a destination's content argument.
     */
    internal val contactsOverviewScreenContent: @Composable () -> Unit = { ContactsOverviewScreen() }
    /**
     * The entry is discarded here, so ShowContactScreen receives no route arguments through this
     * lambda.
     */
    internal val showContactScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _ -> ShowContactScreen() }
    internal val developmentScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _ -> DevelopmentScreen() }
    internal val termsAndConditionsScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _ -> TermsAndConditionsScreen() }
    internal val personalDataConnectedAppsScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _ -> PersonalDataConnectedAppsScreen() }
    /**
     * Like its neighbours, internal visibility limits use of this lambda to the same module.
     */
    internal val personalDataFlagsMessagesScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _ -> PersonalDataFlagsMessagesScreen() }
}
