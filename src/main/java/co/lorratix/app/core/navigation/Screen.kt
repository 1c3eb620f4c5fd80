/*
 * Describes each navigation destination as a singleton that carries its base route, an optional
 * title string resource and flags for back navigation, bottom bar, main navigation and dialog
 * display. Every subclass instance registers itself by route in a shared companion map as it is
 * constructed. getScreenForRoute removes any query string and resolves a route back to its Screen
 * through that map. Several destinations also build full routes with query parameters, mostly
 * through the shared createLocationRoute helper. Kotlin objects are created on first access, so a
 * screen can only be found by route once its object has been touched.
 */
package co.lorratix.app.core.navigation

import androidx.navigation.NavOptions
import co.lorratix.app.assets.R
import java.io.Serializable

/**
 * `Screen` is a sealed class that represents various screens in a navigation system, and holds
 * metadata about them such as route and display name
 *
 * @property route Navigation route string for this screen
 * @property name String resource reference for the screen's name, optional
 * @property topLevel Is this screen a top-level section of the app, default true
 * @property canGoBack Can user go back to the calling screen from this screen, default false
 * @property showBottomBar Show bottom bar for this screen, default true
 * @property showMainNav Show main navigation for this screen, default true
 * @property isDialog Show this screen as a dialog, default false
 */
sealed class Screen(
    val route: String,
    val name: Int? = null,
    val topLevel: Boolean = true,
    val canGoBack: Boolean = false,
    val showBottomBar: Boolean = true,
    val showMainNav: Boolean = true,
    val isDialog: Boolean = false,
) : Serializable {

    /**
     * Runs once per data object, the first time that object is accessed, so the map fills
     * gradually rather than all at once.
     */
    init {
        // Keyed by the bare route, so a second screen with the same route string would replace the
        // first entry.
        screens[route] = this
    }

    // Appends every non-null value to the route as a query parameter
    fun createLocationRoute(
        route: String,
        messageId: String? = null,
        recipientContactUri: String? = null,
        recipientPhoneNumber: String? = null,
        contactName: String? = null,
        shareLocationTimeout: Int? = null,
        requestNotificationId: Long? = null,
        eta: String? = null
    ): String {
        // Values are appended verbatim, with no encoding. For example, passing route
        // "share_eta_screen", messageId "7" and eta "5" gives
        // "share_eta_screen?messageId=7&eta=5".
        val queryParams = mutableListOf<String>()

        messageId?.let { queryParams.add("messageId=$it") }
        recipientContactUri?.let { queryParams.add("recipientContactUri=$it") }
        recipientPhoneNumber?.let { queryParams.add("recipientPhoneNumber=$it") }
        // The query order is fixed here, not by the parameter order: shareLocationTimeout comes
        // before contactName even though the signature lists contactName first.
        shareLocationTimeout?.let { queryParams.add("shareLocationTimeout=$it") }
        contactName?.let { queryParams.add("contactName=$it") }
        requestNotificationId?.let { queryParams.add("requestNotificationId=$it") }
        eta?.let { queryParams.add("eta=$it") }

        // When every argument is null, the bare route is returned without a trailing "?".
        return if (queryParams.isNotEmpty()) {
            "$route?${queryParams.joinToString("&")}"
        } else {
            route
        }
    }

    /**
     * Positional arguments are route, then the title resource. A screen that passes no title, or
     * an explicit null, has no title resource.
     */
    data object TimelineItemsScreen : Screen("timeline_screen", R.string.menu_hub)
    data object UnreadTimelineItemsScreen : Screen("unread_timeline_screen", R.string.gui_tile_unread_messages)
    data object PackagesScreen : Screen("packages_screen", R.string.gui_screen_choose_apps, topLevel = false, showBottomBar = false, showMainNav = false)
    data object FlagsTimelineScreen : Screen("flags_timeline_screen", R.string.gui_screen_flags)
    data object SettingsScreen : Screen("settings_screen", R.string.gui_screen_settings, canGoBack = true)
    data object SearchScreen : Screen("search_screen", R.string.gui_screen_search)
    /**
     * Counts as a top-level screen yet hides both the bottom bar and the main navigation.
     */
    data object TermsAndConditions : Screen("terms_and_conditions_screen", topLevel = true, showBottomBar = false, showMainNav = false)
    data object SplashScreen : Screen("splash_screen", topLevel = false, canGoBack = false, showBottomBar = false, showMainNav = false)
    data object CarConnectionScreen : Screen("car_connection_screen", R.string.gui_menu_car_connection, showMainNav = false)
    data object PairingScreen : Screen("pairing_screen", R.string.gui_screen_pairing, showMainNav = false)
    data object PairedDeviceScreen : Screen("paired_device_string", R.string.gui_screen_paired_device, showMainNav = false)
    data object CommandsHelpScreen : Screen("commands_help", R.string.gui_menu_commands_help)
    data object GeneralFeedbackScreen : Screen("general_feedback_screen", R.string.gui_menu_rate_app)
    data object ItemDetailScreen : Screen("show_timeline_item_screen", R.string.gui_screen_message, topLevel = false, showBottomBar = true, showMainNav = false)
    data object DigestSettingsScreen : Screen("digest_settings_screen", R.string.gui_screen_alert_settings, topLevel = false)
    data object DeclineTrialScreen : Screen("decline_trial_screen", topLevel = false, canGoBack = false, showBottomBar = false, showMainNav = false)
    data object SubscribeScreen : Screen("subscribe_screen", topLevel = false, canGoBack = false, showBottomBar = false, showMainNav = false)
    data object DeclineSubscriptionScreen : Screen("decline_subscribe_screen", topLevel = false, canGoBack = false, showBottomBar = false, showMainNav = false)
    data object FlagsContactsOverviewScreen : Screen("flags_contacts_overview_screen", R.string.gui_screen_contacts, topLevel = false, showBottomBar = true, showMainNav = false)
    data object DevelopmentScreen : Screen("development_screen", topLevel = false)
    data object RequestContactsPermissionScreen : Screen("request_contact_permission_screen", R.string.gui_screen_contacts)
    data object InviteContactScreen : Screen("invite_contact_screen", R.string.gui_screen_invite_contact, topLevel = false, showBottomBar = false, showMainNav = false)
    data object FlagsSmsConfirmationScreen : Screen("flags_sms_confirmation_screen", R.string.gui_screen_verify_your_phone, topLevel = false, showBottomBar = false, showMainNav = false)
    data object FlagsRegistrationScreen : Screen("flags_registration_screen", R.string.gui_screen_verify_your_phone, topLevel = false, showBottomBar = false, showMainNav = false)
    data object NoteDetailsScreen : Screen("note_details_screen", null, topLevel = false, showBottomBar = true, showMainNav = false)
    data object ReminderDetailsScreen : Screen("reminder_details_screen", null, topLevel = false, showBottomBar = true, showMainNav = false)
    data object ParkingItemsScreen : Screen("parking_items_screen", R.string.gui_screen_parking)
    data object TutorialScreen : Screen("tutorial_screen", topLevel = true, showBottomBar = false, showMainNav = false)
    data object ShowContactScreen : Screen("show_contact_screen", topLevel = false, showMainNav = false)
    data object PersonalDataConnectedAppsScreen : Screen("data_usage_connected_apps_screen", null, topLevel = false, showBottomBar = false, showMainNav = false)
    data object PersonalDataFlagsMessagesScreen : Screen("data_usage_flags_messages_screen", null, topLevel = false, showBottomBar = false, showMainNav = false)
    data object NewFlagsMessageScreen : Screen("new_flags_message_screen", R.string.gui_screen_create_a_flag, topLevel = false, showBottomBar = false, showMainNav = false)
    data object BenefitsExplainerScreen : Screen("benefits_explainer_screen", topLevel = false, canGoBack = false, showBottomBar = false, showMainNav = false)
    data object WidgetScreen : Screen("widget_screen", R.string.gui_widget_widgets) {
        // Pops the back stack down to this screen but keeps it, because inclusive is false.
        fun popUpToNavOptions(): NavOptions {
            // Uses this object's own route as the pop-up destination, so the widget screen must
            // already be on the back stack for the pop to stop there.
            return NavOptions.Builder().setPopUpTo(route, false).build()
        }
    }
    data object DrivingStatusScreen : Screen("driving_status_screen", null, topLevel = false, showBottomBar = true, showMainNav = false)
    data object ShareLocationScreen : Screen("flags_share_location_screen", R.string.gui_screen_share_location, topLevel = false, showBottomBar = false, showMainNav = false) {
        fun createRoute(
            messageId: String? = null,
            recipientContactUri: String? = null,
            recipientPhoneNumber: String? = null,
            contactName: String? = null,
            shareLocationTimeout: Int? = null,
            requestNotificationId: Long? = null
        ): String {
            // Forwards only six values and never an eta, so a route built here never carries an
            // eta parameter.
            return createLocationRoute(
                route,
                messageId,
                recipientContactUri,
                recipientPhoneNumber,
                contactName,
                shareLocationTimeout,
                requestNotificationId
            )
        }
    }
    data object ShareETAScreen : Screen("share_eta_screen", R.string.gui_label_share_eta, topLevel = false, showBottomBar = true, showMainNav = false) {
        fun createRoute(
            messageId: String? = null,
            recipientContactUri: String? = null,
            recipientPhoneNumber: String? = null,
            contactName: String? = null,
            shareLocationTimeout: Int? = null,
            requestNotificationId: Long? = null,
            eta: String? = null
        ): String {
            // Passes every argument through, including eta. For example, messageId "m1" and eta
            // "10" give "share_eta_screen?messageId=m1&eta=10".
            return createLocationRoute(
                route,
                messageId,
                recipientContactUri,
                recipientPhoneNumber,
                contactName,
                shareLocationTimeout,
                requestNotificationId,
                eta
            )
        }
    }
    data object LocationEtaScreen : Screen("location_eta_screen", null, topLevel = false, showBottomBar = true, showMainNav = false) {
        fun createRoute(notificationId: Long?, screenType: Int): String {
            // Both parameters are always emitted. A null notificationId becomes the text "null"
            // through string templating, as in createRoute(null, 2) giving
            // "location_eta_screen?notificationId=null&screenType=2".
            return "$route?notificationId=$notificationId&screenType=$screenType"
        }
    }

    data object LocationMapScreen : Screen("flags_location_map_screen", R.string.gui_screen_share_location, topLevel = false, showBottomBar = true, showMainNav = false) {
        fun createRoute(
            lat: Double?,
            lon: Double?,
            title: String?,
            notificationId: Long?
        ): String {
            // Builds the query by hand, and each later part adds "&" only if something came before
            // it.
            var args = ""
            // Coordinates are added only as a pair, so a single non-null latitude or longitude is
            // dropped.
            if (lat != null && lon != null) args = "latitude=$lat&longitude=$lon"
            if (title != null) {
                if (args.isNotEmpty()) args += "&"
                // The title is sent under the key senderName.
                args += "senderName=$title"
            }
            if (notificationId != null) {
                if (args.isNotEmpty()) args += "&"
                args += "notificationId=$notificationId"
            }
            // Unlike createLocationRoute, this always appends "?". With all arguments null the
            // result is "flags_location_map_screen?", which getScreenForRoute still resolves
            // because it splits on "?". For example, lat 1.5, lon 2.0 and notificationId 9 give
            // "flags_location_map_screen?latitude=1.5&longitude=2.0&notificationId=9".
            return "$route?$args"
        }
    }

    data object ShareLocationTimeoutScreen : Screen("flags_share_location_timeout_screen", R.string.gui_screen_share_location, topLevel = false, showBottomBar = true, showMainNav = false)
    data object ApiVersionMismatch : Screen("api_version_mismatch", topLevel = false, canGoBack = false, showBottomBar = false, showMainNav = false)

    companion object {
        /**
         * Filled only from Screen.init, and read only by getScreenForRoute.
         */
        private val screens: MutableMap<String, Screen> = mutableMapOf()

        // Unknown routes fall back to the timeline
        fun getScreenForRoute(route: String?): Screen {
            // Keeps the part before the first "?", so "share_eta_screen?eta=5" looks up
            // "share_eta_screen". A null route becomes the empty string, which no screen
            // registers, so it ends in the fallback.
            val routeToUse = route?.split("?")?.first() ?: ""
            // A route whose object has not yet been accessed is missing from the map and also
            // resolves to TimelineItemsScreen.
            return screens[routeToUse] ?: TimelineItemsScreen
        }
    }
}
