package co.lorratix.app.start

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import co.lorratix.app.AppHost
import co.lorratix.app.runUntil
import co.lorratix.app.core.di.WithPreferencesManager
import com.qonversion.android.sdk.Qonversion
import dagger.hilt.android.EntryPointAccessors
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The trial explainer, the subscribe screen while unpaid, and the decline path. */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    private val host = AppHost()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    /** On a phone-sized screen: on Robolectric's default 320x470 dp the decline page squeezes its last button to no height. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun decliningTheTrialShowsTheDeclineScreenLeadingBackToTheOfferOrClosingTheApp() {
        var activity: android.app.Activity? = null
        host.launch().onActivity { activity = it }
        compose.settle()
        compose.onNodeWithText("No, thanks").performClick()
        compose.settle()
        assertEquals("decline_trial_screen", currentRoute)
        compose.onNodeWithText("Sorry to see you go").assertExists()

        // Changing one's mind leads back to the trial offer.
        compose.onNodeWithText("OK, I will try it out").performClick()
        compose.settle()
        assertEquals("benefits_explainer_screen", currentRoute)
        compose.onNodeWithText("No, thanks").performClick()
        compose.settle()
        compose.onNodeWithText("Close").performClick()
        compose.settle(3)
        assertTrue(activity!!.isFinishing)
    }

    /**
     * The subscribe screen watches the entitlements only once the trial has ended (a new user's status
     * is decided locally), so the trial's end is set first, as it stands in the app's preferences.
     */
    @Test
    fun fullAccessGrantedAfterTheTrialLeavesTheSubscribeScreenForTheSplashRouter() {
        // The SDK's instance outlives an earlier test's app in this JVM: start unpaid.
        Qonversion.sharedInstance.setEntitlementForTesting("full_access", false)
        EntryPointAccessors.fromApplication(ApplicationProvider.getApplicationContext(), WithPreferencesManager.DepsProviderEntryPoint::class.java)
            .preferencesManager().trialEndDate = Date(System.currentTimeMillis() - 60_000)
        host.launch("subscribe_screen").use {
            compose.settle()
            assertEquals("subscribe_screen", currentRoute)
            Qonversion.sharedInstance.setEntitlementForTesting("full_access", true)
            compose.settle()
            // The splash router then sends the user on to the terms, not yet agreed.
            assertEquals("benefits_explainer_screen", currentRoute)
        }
        Qonversion.sharedInstance.setEntitlementForTesting("full_access", false)
    }

    /** With the error reported to Sentry: the application is created after AppHost's Sentry server. */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun unpaidSubscribeFailsWithTheBillingMessage() {
        host.launch("subscribe_screen").use {
            compose.settle()
            compose.onNodeWithText("Subscribe").performClick()
            compose.settle()
            compose.onNodeWithText("Billing is not available on this device.").assertExists()
            assertEquals("subscribe_screen", currentRoute)
            compose.runUntil(what = "the report") { host.sentry.events.any { "Subscription error: BillingUnavailable" in it.toString() } }
        }
    }
}
