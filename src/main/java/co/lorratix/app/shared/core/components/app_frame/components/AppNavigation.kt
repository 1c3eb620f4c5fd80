/*
 * Builds the NavHost that maps every Screen to its composable, and provides the app state and its
 * nav controller as composition locals to all destinations. Each destination goes through the
 * private screen helper, which turns the listed arguments into a route of optional query
 * parameters. The small builders below the helper fix each argument's type and default. Because
 * every argument is nullable or has a default, a caller can navigate with the bare route or with
 * any subset of the queries, and the screen reads the default for whatever was left out.
 */
package co.lorratix.app.shared.core.components.app_frame.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import co.lorratix.app.assets.R
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.shared.core.AppState
import co.lorratix.app.shared.core.LocalAppState
import co.lorratix.app.shared.core.LocalNavController
import co.lorratix.app.shared.core.components.app_frame.AppFrameViewModel
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.RequestContactsPermissionScreen
import co.lorratix.app.shared.features.flags.domain.navigation.contactsOverviewScreenContent
import co.lorratix.app.shared.features.flags.domain.navigation.inviteContactScreenContent
import co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageScreen
import co.lorratix.app.shared.features.flags.presentation.new_message.driving_status.DrivingStatusScreen
import co.lorratix.app.shared.features.flags.presentation.onboarding.registration.FlagsRegistrationScreen
import co.lorratix.app.shared.features.flags.presentation.onboarding.sms_confirmation.FlagsSmsConfirmationScreen
import co.lorratix.app.shared.features.flags.presentation.timeline.FlagsTimelineScreen
import co.lorratix.app.shared.features.location.presentation.ShareETAScreen
import co.lorratix.app.shared.features.location.presentation.ShareLocationScreen
import co.lorratix.app.shared.features.location.presentation.ShareLocationTimeoutScreen
import co.lorratix.app.shared.features.messages.domain.navigation.carConnectionScreenLambda
import co.lorratix.app.shared.features.messages.domain.navigation.generalFeedbackScreenLambda
import co.lorratix.app.shared.features.messages.domain.navigation.locationEtaScreenLambda
import co.lorratix.app.shared.features.messages.domain.navigation.locationMapScreenLambda
import co.lorratix.app.shared.features.messages.domain.navigation.notesDetailsScreenLambda
import co.lorratix.app.shared.features.messages.domain.navigation.pairedDeviceScreenLambda
import co.lorratix.app.shared.features.messages.domain.navigation.pairingScreenLambda
import co.lorratix.app.shared.features.messages.domain.navigation.reminderDetailsScreenLambda
import co.lorratix.app.shared.features.messages.domain.navigation.voiceCommandsHelpScreenLambda
import co.lorratix.app.shared.features.messages.presentation.item_detail.ItemDetailScreen
import co.lorratix.app.shared.features.messages.presentation.parked_items.ParkingItemsScreen
import co.lorratix.app.shared.features.messages.presentation.search.SearchScreen
import co.lorratix.app.shared.features.messages.presentation.timeline.TimelineScreen
import co.lorratix.app.shared.features.messages.presentation.unread_timeline.UnreadTimelineScreen
import co.lorratix.app.shared.features.packages.presentation.packages.PackagesScreen
import co.lorratix.app.shared.features.settings.presentation.settings.SettingsScreen
import co.lorratix.app.shared.features.splash.presentation.version_mismatch.VersionMismatchScreen
import co.lorratix.app.shared.features.subscription.presentation.benefits_explainer.BenefitsExplainerScreen
import co.lorratix.app.shared.features.subscription.presentation.decline.DeclineScreen
import co.lorratix.app.shared.features.subscription.presentation.subscribe.SubscribeScreen
import co.lorratix.app.shared.features.digest.presentation.settings.DigestSettingsScreen
import co.lorratix.app.shared.features.tutorial.TutorialScreen
import co.lorratix.app.shared.features.widget.WidgetScreen

/**
 * The app's navigation graph: one destination for every route of [Screen], each declaring the
 * query arguments its screen and view model read. The graph starts at the splash screen, which
 * forwards to the terms, the app selection or the timeline.
 */
@Composable
fun AppNavigation(appState: AppState, appFrameViewModel: AppFrameViewModel) {
    val singletons = ComposableSingletonsAppNavigationKt
    // Both locals are set above the NavHost, so every destination, including content lambdas
    // defined elsewhere, reads the same AppState and controller.
    CompositionLocalProvider(
        LocalAppState provides appState,
        LocalNavController provides appState.navController
    ) {
        // The start destination must equal the route the helper builds for SplashScreen with its
        // single forward argument: the base route, a question mark, then "forward={forward}".
        NavHost(navController = appState.navController, startDestination = Screen.SplashScreen.route + "?forward={forward}") {
            // forward is a nullable string, so opening the splash route without it leaves it null.
            screen(Screen.SplashScreen, string("forward"), content = singletons.splashScreenContent)
            screen(Screen.TermsAndConditions, content = singletons.termsAndConditionsScreenContent)
            screen(Screen.PersonalDataConnectedAppsScreen, content = singletons.personalDataConnectedAppsScreenContent)
            screen(Screen.PersonalDataFlagsMessagesScreen, content = singletons.personalDataFlagsMessagesScreenContent)
            screen(Screen.DevelopmentScreen, content = singletons.developmentScreenContent)
            // androidContactId is a nullable string, while remoteContactId is a long that falls
            // back to -1000 when absent.
            screen(Screen.ShowContactScreen, string("androidContactId"), long("remoteContactId"), content = singletons.showContactScreenContent)
            screen(Screen.RequestContactsPermissionScreen) {
                RequestContactsPermissionScreen(appState = appState, onGrantedConsent = singletons.contactsOverviewScreenContent)
            }
            screen(Screen.ApiVersionMismatch) { VersionMismatchScreen(appState = appState) }
            screen(Screen.TutorialScreen) { TutorialScreen(appState = appState) }
            screen(Screen.BenefitsExplainerScreen) { BenefitsExplainerScreen(appState = appState) }
            screen(Screen.SubscribeScreen) { SubscribeScreen(appState = appState) }
            // changeMindRoute (read by DeclineViewModel) leads back to the offer each decline screen declined.
            screen(Screen.DeclineTrialScreen, changeMindRoute(Screen.BenefitsExplainerScreen)) { DeclineScreen(appState = appState) }
            // Both decline screens render the same DeclineScreen and differ only in the
            // changeMindRoute default. Here it is the bare Subscribe route, which matches because
            // SubscribeScreen declares no arguments.
            screen(Screen.DeclineSubscriptionScreen, changeMindRoute(Screen.SubscribeScreen)) { DeclineScreen(appState = appState) }
            screen(Screen.SettingsScreen) { SettingsScreen(appState = appState) }
            screen(Screen.DigestSettingsScreen) { DigestSettingsScreen(appState = appState) }
            // showContinueButton stays false unless the caller adds showContinueButton=true to the
            // query.
            screen(Screen.PackagesScreen, bool("showContinueButton")) { PackagesScreen(appState = appState) }
            // Unlike its neighbours, the widget screen is given the app frame's view model instead
            // of appState.
            screen(Screen.WidgetScreen) { WidgetScreen(appFrameViewModel = appFrameViewModel) }

            // Messages
            screen(Screen.TimelineItemsScreen) { TimelineScreen(appState = appState) }
            screen(Screen.UnreadTimelineItemsScreen) { UnreadTimelineScreen(appState = appState) }
            screen(Screen.ParkingItemsScreen) { ParkingItemsScreen(appState = appState) }
            screen(Screen.SearchScreen, string("androidContactId"), long("remoteContactId")) { SearchScreen(appState = appState) }
            // The full route is the base route followed by
            // ?notificationId={notificationId}&recipientContactUri={recipientContactUri} and so on
            // through isAssistantControlled, in the order listed here.
            screen(
                Screen.ItemDetailScreen,
                long("notificationId"), string("recipientContactUri"), string("recipientPhoneNumber"),
                string("contactName"), bool("isAssistantControlled")
            ) { ItemDetailScreen(appState = appState) }
            screen(Screen.CommandsHelpScreen, content = voiceCommandsHelpScreenLambda)
            screen(Screen.GeneralFeedbackScreen, content = generalFeedbackScreenLambda)

            // Memos
            screen(Screen.NoteDetailsScreen, long("memoId"), int("memoType", 0), bool("newNote"), bool("readout"), bool("isAssistantControlled"), content = notesDetailsScreenLambda)
            // memoType defaults to 0 here instead of the int builder's -1, as it does for note
            // details above.
            screen(Screen.ReminderDetailsScreen, long("memoId"), int("memoType", 0), content = reminderDetailsScreenLambda)

            // Car connection
            screen(Screen.CarConnectionScreen, string("code"), content = carConnectionScreenLambda)
            // No arguments are declared, so this route is the bare Screen route.
            screen(Screen.PairingScreen) { pairingScreenLambda() }
            screen(Screen.PairedDeviceScreen, string("title"), string("sessionId"), content = pairedDeviceScreenLambda)

            // Flags
            screen(Screen.FlagsTimelineScreen) { FlagsTimelineScreen(state = appState) }
            screen(Screen.FlagsRegistrationScreen, bool("navigateBackOnSkip")) { FlagsRegistrationScreen() }
            screen(Screen.FlagsSmsConfirmationScreen, string("phoneNumber"), bool("navigateBackOnComplete")) { FlagsSmsConfirmationScreen() }
            screen(Screen.InviteContactScreen, string("recipientPhoneNumber"), string("recipientContactUri")) { inviteContactScreenContent() }
            // title and icon default to resource ids, so the overview uses the flags message title
            // and toolbar icon unless a caller passes other ids. isDataSharing is an int
            // defaulting to -1, not a bool.
            screen(
                Screen.FlagsContactsOverviewScreen,
                string("routeBackTo"), int("isDataSharing"), bool("isAssistantControlled"), string("contactName"),
                int("title", R.string.gui_screen_flags_send_flags_message), int("icon", R.drawable.ic_flag_contacts_overview_toolbar)
            ) { contactsOverviewScreenContent() }
            // locationArguments is spread with * into the vararg, so this route lists the eight
            // location queries followed by messageDraft.
            screen(
                // An empty messageDraft (not null) is what gives the view model its empty statement form.
                Screen.NewFlagsMessageScreen, *locationArguments(), navArgument("messageDraft") { type = NavType.StringType; defaultValue = "" }
            ) { NewFlagsMessageScreen(state = appState) }
            screen(
                Screen.DrivingStatusScreen,
                int("type"), int("statusType"), string("contactNumber"), string("requestNotificationId"), long("selectedNotificationId")
            ) { DrivingStatusScreen(appState = appState) }
            screen(Screen.ShareLocationScreen, *locationArguments()) { ShareLocationScreen() }
            screen(Screen.ShareLocationTimeoutScreen, *locationArguments()) { ShareLocationTimeoutScreen(state = appState) }
            screen(Screen.ShareETAScreen, *locationArguments(), string("eta")) { ShareETAScreen(appState = appState) }
            screen(Screen.LocationEtaScreen, long("notificationId"), int("screenType"), content = locationEtaScreenLambda)
            // The coordinates arrive as nullable strings, not as numbers.
            screen(
                Screen.LocationMapScreen,
                string("latitude"), string("longitude"), string("senderName"), long("notificationId"),
                content = locationMapScreenLambda
            )
        }
    }
}

/**
 * Adds [screen] under its route followed by a query pattern for each argument, so the route
 * matches with any subset of them given.
 */
private fun NavGraphBuilder.screen(
    screen: Screen,
    vararg arguments: NamedNavArgument,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    // Each argument becomes name={name}, and these are joined with &. For example, bool("newNote")
    // and bool("readout") give "newNote={newNote}&readout={readout}". With no arguments the query
    // is empty and the route gets no question mark.
    val query = arguments.joinToString("&") { "${it.name}={${it.name}}" }
    // The same argument list is registered so Navigation can parse each placeholder with its type
    // and fall back to its default.
    composable(
        route = if (query.isEmpty()) screen.route else "${screen.route}?$query",
        arguments = arguments.toList(),
        content = content
    )
}

/** The arguments that Screen.createLocationRoute writes, plus the flags the location screens read. */
private fun locationArguments() = arrayOf(
    string("messageId"), string("recipientContactUri"), string("recipientPhoneNumber"), string("contactName"),
    int("shareLocationTimeout"), long("requestNotificationId"), bool("isDataSharingRequest"), bool("isAssistantControlled")
)

/**
 * A string argument whose default is the given screen's bare route, so a decline screen knows
 * where changing one's mind leads without the caller passing it.
 */
private fun changeMindRoute(screen: Screen) = navArgument("changeMindRoute") {
    type = NavType.StringType
    defaultValue = screen.route
}

/**
 * Nullable with a null default, so a missing string query yields null instead of making the
 * argument required.
 */
private fun string(name: String) = navArgument(name) {
    type = NavType.StringType
    nullable = true
    defaultValue = null
}

/** -1000 is the app's "no id" value (see ItemDetailViewModel and LocationEtaViewModel). */
private fun long(name: String) = navArgument(name) {
    // LongType cannot be nullable, so this default is what makes the query optional.
    type = NavType.LongType
    defaultValue = -1000L
}

/**
 * Defaults to -1 unless a specific default is given, as memoType (0) and the contacts overview
 * title and icon do.
 */
private fun int(name: String, default: Int = -1) = navArgument(name) {
    type = NavType.IntType
    defaultValue = default
}

/**
 * BoolType cannot be nullable either, so a missing flag reads as false.
 */
private fun bool(name: String) = navArgument(name) {
    type = NavType.BoolType
    defaultValue = false
}
