package co.lorratix.app.start

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import co.lorratix.app.AppHost
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app frame's main navigation, side menu and bottom bar. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AppFrameTest {
    private val host = AppHost()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    private fun click(text: String) {
        compose.onNodeWithText(text).performClick()
        compose.settle()
    }

    /** The bottom bar's "more" button: the last of its three buttons, the last buttons of the frame. */
    private fun clickBottomBarMore() {
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).onLast().performClick()
        compose.settle()
    }

    @Test
    fun mainNavSideMenuAndBottomBarMoveBetweenScreens() {
        host.launch("widget_screen").use { scenario ->
            compose.settle()
            click("Remind me later") // the car pairing prompt the dashboard opens with
            // The dashboard in the app's theme: the header's title and the unread messages tile.
            compose.onNodeWithText("WIDGETS").assertExists()
            compose.onNodeWithText("Unread messages").assertExists()

            // The header's title opens the main navigation; its hub item opens the timeline.
            click("WIDGETS")
            click("Hub")
            assertEquals("timeline_screen", currentRoute)

            // The settings icon opens the side menu, whose app settings item opens the settings.
            compose.onNodeWithContentDescription("Settings").performClick()
            compose.settle()
            click("App settings")
            assertEquals("settings_screen", currentRoute)

            // The bottom bar's more panel: without a flags account its buttons lead to the registration;
            // with one, the notes button opens the notes.
            clickBottomBarMore()
            compose.onAllNodesWithContentDescription("Team").onLast().performClick()
            compose.settle()
            assertEquals("flags_registration_screen", currentRoute)

            scenario.onActivity {
                it.preferencesManager.flagsIdentifier = "flags-user-1"
                it.onBackPressedDispatcher.onBackPressed()
            }
            compose.settle()
            assertEquals("settings_screen", currentRoute)
            clickBottomBarMore()
            compose.onAllNodesWithContentDescription("Team").onFirst().performClick()
            compose.settle()
            assertEquals("note_details_screen", currentRoute)
            // With an account, the flag button opens the flags contacts picker for a new flag.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            compose.settle()
            clickBottomBarMore()
            compose.onAllNodesWithContentDescription("Team").onLast().performClick()
            compose.settle()
            assertEquals("new_flags_message_screen", entryOf("flags_contacts_overview_screen")?.arguments?.getString("routeBackTo"))
        }
    }
}
