/*
 * Launches MainActivity without a route, so the splash router picks the first screen, then follows
 * where that screen leads. In a fresh app it lands on the trial offer, and agreeing leads to the
 * app picker in onboarding mode. With the health code set on the flags server, the version
 * mismatch screen wins over onboarding. Its Update button starts a market: intent for the store
 * listing.
 */
package co.lorratix.app.start

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import co.lorratix.app.AppHost
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment

/** The splash router's branches and the version mismatch screen. */
@RunWith(RobolectricTestRunner::class)
class SplashRouterTest {
    private val host = AppHost()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun agreeingToTheTermsLeadsTheRouterOnToAppSelection() {
        host.launch().use {
            compose.settle()
            assertEquals("benefits_explainer_screen", currentRoute)

            compose.onNodeWithText("Agree and continue").performClick()
            compose.settle()
            assertEquals("packages_screen", currentRoute)
            // Here showContinueButton is true, unlike the settings path checked in ScreensTest.
            assertEquals(true, entryOf("packages_screen")!!.arguments?.getBoolean("showContinueButton"))

        }
    }

    @Test
    fun versionMismatchOutranksOnboardingAndOffersTheStore() {
        // The code is set before launch, so the router's first decision already sees it.
        host.flags.healthCode = 426
        host.launch().use {
            compose.settle()
            assertEquals("api_version_mismatch", currentRoute)

            compose.onNodeWithText("Please update the app").assertExists()
            compose.onNodeWithText("Update").performClick()
            compose.settle(3)
            // The store is not opened under Robolectric; the recorded intent's data URI is checked
            // instead.
            val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals("market://details?id=co.lorratix.app.digest", started.dataString)
        }
    }
}
