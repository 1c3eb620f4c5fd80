/*
 * Checks every route through one table-driven helper. Each entry is launched in its own activity
 * through AppHost and the app is settled. The test then checks the route the NavController ends on
 * and that some node contains the expected text. Entries built with same expect the screen to stay
 * on its own route. Full triples name the route a screen forwards to, such as the splash router
 * ending on the trial offer, or several flags screens ending on the contact overview. The two
 * tests split the routes into two groups, so a failing entry points at one half of the screens.
 */
package co.lorratix.app.start

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import co.lorratix.app.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Every route of Screen.kt opens from MainActivity (action_navigate with the route) and shows its text. */
@RunWith(RobolectricTestRunner::class)
class RoutesTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own AppHost
     * and Compose rule.
     */
    private val host = AppHost()
    private val compose = createEmptyComposeRule()

    /**
     * AppHost is the outer rule, so it is set up before the Compose rule and torn down after it.
     * The empty Compose rule attaches to whatever activity host.launch opens.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    /** Opens each route and checks the screen shown and a text on it; [shownRoute] differs where a screen forwards. */
    private fun opens(vararg routes: Triple<String, String, String>) {
        // Each triple is destructured in the order route launched, route expected on screen, text
        // expected.
        for ((route, shownRoute, text) in routes) {
            // Each route gets its own launch, closed by use before the next entry, so every check
            // starts from a freshly opened activity and back stack.
            host.launch(route).use {
                compose.settle()
                // The launched route is the assertion message, so a failure names its entry.
                // currentRoute strips everything from the first "?", so routes declared with query
                // arguments compare equal to their bare names.
                assertEquals(route, shownRoute, currentRoute)
                // With substring = true, "ETA" also matches a node reading "Share ETA". Fetching
                // all nodes and checking for non-empty passes when several nodes match, where a
                // single-node finder would fail.
                assertTrue("$route shows \"$text\"", compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty())
            }
        }
    }

    /**
     * Builds the common case where the shown route is the launched one. For example,
     * same("tutorial_screen", "Start your tour") equals Triple("tutorial_screen",
     * "tutorial_screen", "Start your tour").
     */
    private fun same(route: String, text: String) = Triple(route, route, text)

    /**
     * Only splash_screen forwards in this group. The router moves on to benefits_explainer_screen,
     * so that screen's button text is checked.
     */
    @Test
    fun startShellSettingsAndPaywallRoutes() = opens(
        Triple("splash_screen", "benefits_explainer_screen", "Agree and continue"),
        same("benefits_explainer_screen", "Control everything with your voice"),
        same("subscribe_screen", "Your trial has ended"),
        same("decline_trial_screen", "Sorry to see you go"),
        same("decline_subscribe_screen", "OK, I will try it out"),
        same("terms_and_conditions_screen", "Terms and conditions"),
        same("tutorial_screen", "Start your tour"),
        same("api_version_mismatch", "Please update the app"),
        same("data_usage_connected_apps_screen", "Our promise"),
        same("data_usage_flags_messages_screen", "Flags messages are sent encrypted."),
        same("settings_screen", "Receiving new messages"),
        same("digest_settings_screen", "Digest time frame"),
        same("packages_screen", "Choose apps"),
        same("widget_screen", "Unread messages"),
        same("commands_help", "Read my unread messages"),
        same("general_feedback_screen", "Tell us what you think"),
        same("development_screen", "Start Google Assistant VOICE_ASSIST"),
    )

    /**
     * Four flags routes end on flags_contacts_overview_screen when opened this way, so their text
     * is looked for on the contact overview they land on.
     */
    @Test
    fun messagesFlagsMemosContactsAndCarRoutes() = opens(
        same("timeline_screen", "No messages yet"),
        same("unread_timeline_screen", "Invitation to Lorratix Flags"),
        same("parking_items_screen", "No parked messages"),
        same("search_screen", "Nothing found"),
        same("flags_timeline_screen", "No messages yet"),
        same("flags_registration_screen", "Enter your phone number"),
        same("flags_sms_confirmation_screen", "Enter the code we sent you by SMS."),
        same("flags_contacts_overview_screen", "Select a contact"),
        Triple("new_flags_message_screen", "flags_contacts_overview_screen", "Send a flag"),
        Triple("invite_contact_screen", "flags_contacts_overview_screen", "Select a contact"),
        same("driving_status_screen", "Share driving status"),
        same("flags_share_location_screen", "Choose a duration"),
        Triple("flags_share_location_timeout_screen", "flags_contacts_overview_screen", "Share location"),
        Triple("share_eta_screen", "flags_contacts_overview_screen", "Share ETA"),
        same("location_eta_screen", "ETA"),
        same("flags_location_map_screen", "Current location"),
        same("note_details_screen", "No notes yet"),
        same("reminder_details_screen", "My reminders"),
        same("car_connection_screen", "Add a new car"),
        same("pairing_screen", "Scan the QR code"),
        same("paired_device_string", "Forget device"),
    )
}
