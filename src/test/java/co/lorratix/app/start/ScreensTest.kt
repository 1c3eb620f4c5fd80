/*
 * Tests where individual shell screens lead. Each test launches one route through AppHost, acts on
 * the UI through Compose finders, and checks one of three things: the NavController's current
 * route, a back stack entry's arguments, or an intent Robolectric recorded. The click helper
 * scrolls where it can and settles after every click, so each assertion sees the screen the click
 * led to. The assistant hand-off leaves the app, so that test reads the started intent from the
 * application's shadow instead of a route.
 */
package co.lorratix.app.start

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import co.lorratix.app.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The shell's own screens, development_screen among them, and where they lead. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val host = AppHost()
    private val compose = createEmptyComposeRule()

    /**
     * AppHost wraps the Compose rule, so the host is up before Compose looks for an activity and
     * is torn down after it.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    /**
     * Clicks the single node with exactly this text, then settles so the next route check sees the
     * finished navigation.
     */
    private fun click(text: String) {
        // performScrollTo throws when no scrollable ancestor holds the node. runCatching swallows
        // that, so the helper also works on screens that do not scroll. A missing node still fails
        // at performClick.
        compose.onNodeWithText(text).apply { runCatching { performScrollTo() } }.performClick()
        compose.settle()
    }

    /** On a phone-sized screen: on Robolectric's default 320x470 dp the splash page squeezes its buttons to no height. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun tutorialIsMarkedSeenAndClosingItOpensTheTimeline() {
        host.launch("tutorial_screen").use { scenario ->
            compose.settle()
            // Merely opening the tutorial has already set hasSeenTutorial, before any of its
            // buttons is pressed.
            scenario.onActivity { assertTrue(it.preferencesManager.hasSeenTutorial) }
            click("Start your tour")
            // The close control is found by its position next to the "Tutorial" title, taking the
            // first clickable sibling. The unmerged tree is searched so the title and its siblings
            // are seen as separate nodes.
            compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Tutorial")), useUnmergedTree = true).onFirst().performClick()
            compose.settle()
            // Closing the tutorial lands on the timeline.
            assertEquals("timeline_screen", currentRoute)
        }
    }

    @Test
    fun personalDataPagesLinkToEachOtherAndToTheTerms() {
        host.launch("data_usage_connected_apps_screen").use {
            compose.settle()
            compose.onNodeWithText("Lorratix reads notifications of the apps you connect.").assertExists()
            // Each click navigates forward, so the back stack holds connected apps, then flags
            // messages, then the terms.
            click("Flags messages")
            assertEquals("data_usage_flags_messages_screen", currentRoute)
            compose.onNodeWithText("Flags messages are sent encrypted.").assertExists()
            click("Terms and conditions")
            assertEquals("terms_and_conditions_screen", currentRoute)
            compose.onNodeWithText("1. The service").assertExists()
            // Back leaves the terms for the screen below them: the splash router, which forwards to the trial offer.
            click("Back")
            assertEquals("benefits_explainer_screen", currentRoute)
        }
    }

    @Test
    fun settingsOpenAppSelectionAndDigestSettings() {
        host.launch("settings_screen").use {
            compose.settle()
            // Settings rows are found by test tags of the form setting:Name, not by their visible
            // text.
            compose.onNodeWithTag("setting:ChooseApplications").performClick()
            compose.settle()
            assertEquals("packages_screen", currentRoute)
            // Opened from settings, the app picker gets showContinueButton false. SplashRouterTest
            // checks that the onboarding path passes true. entryOf reads the newest
            // packages_screen entry's argument Bundle.
            assertEquals(false, entryOf("packages_screen")!!.arguments?.getBoolean("showContinueButton"))
        }
        // A second launch starts again from settings instead of navigating back from the app
        // picker.
        host.launch("settings_screen").use {
            compose.settle()
            compose.onNodeWithTag("setting:DigestSettings").performClick()
            compose.settle()
            assertEquals("digest_settings_screen", currentRoute)
            compose.onNodeWithText("Digest time frame").assertExists()
        }
    }

    @Test
    fun commandsHelpListsSpokenExamples() {
        host.launch("commands_help").use {
            compose.settle()
            // The spoken examples are displayed wrapped in straight double quotes, so the exact
            // text match includes them.
            compose.onNodeWithText("\"Read my unread messages\"").assertExists()
            compose.onNodeWithText("Reads out your unread messages.").assertExists()
        }
    }

    @Test
    fun developmentScreenHandsOverToTheAssistant() {
        host.launch("development_screen").use {
            compose.settle()
            click("Start Google Assistant VOICE_COMMAND")
            // Robolectric does not start the assistant. It records the start intent, which
            // nextStartedActivity takes from the application's shadow.
            val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            // The action is the platform's VOICE_COMMAND intent action, matching the button
            // clicked.
            assertEquals("android.intent.action.VOICE_COMMAND", started.action)
        }
    }
}
