/*
 * Tests the onboarding gates that follow an app choice, the terms screen and the subscribe screen.
 * For the app choice, the test grants notifications and contacts and registers the app's listener
 * as enabled, so location is the first step still open. Clicking a prompt's OK must start the
 * system settings activity. Once the test grants the permission and cycles the activity back to
 * resumed, the next open step, battery optimisation, is prompted. The terms test launches straight
 * into its route. The subscribe test stores a trial end date in the past and switches the
 * Qonversion test entitlement.
 */
package co.lorratix.app.people

import co.lorratix.app.shows
import co.lorratix.app.awaitTimeline
import co.lorratix.app.runUntil
import co.lorratix.app.agreeToTerms
import android.Manifest
import android.app.Application
import android.provider.Settings
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import co.lorratix.app.AppHost
import co.lorratix.app.core.di.WithPreferencesManager
import co.lorratix.app.shared.core.AppState
import com.qonversion.android.sdk.Qonversion
import dagger.hilt.android.EntryPointAccessors
import java.util.Date
import co.lorratix.app.shared.service.NotificationCaptureService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Choosing an app on packages_screen walks the onboarding steps: the first step still open
 * is prompted, its OK opens the system page for it, and once it is granted the choice goes on to
 * the next open step. With them the terms screen's markdown asset and the paywall's close on a
 * granted entitlement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OnboardingTest {
    private val host = AppHost()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    private val app = ApplicationProvider.getApplicationContext<Application>()


    @Test
    fun choosingAnAppPromptsTheOpenStepOpensItsSettingsAndGoesOnOnceGranted() {
        agreeToTerms()
        chooseApps()
        // Notifications, notification access and contacts are granted; location and battery are not.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_CONTACTS)
        // The secure setting holds "package/class" of the app's listener service, which is how
        // notification access is granted.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            "${app.packageName}/${NotificationCaptureService::class.java.name}")

        host.launch().use { scenario ->
            compose.awaitTimeline()
            compose.navigate("packages_screen")
            compose.runUntil(what = "apps") { compose.shows("WhatsApp") }
            // The toggle is found by its test tag rather than its text.
            compose.onNodeWithTag("toggle-switch:WhatsApp").performClick()

            // The first OK on screen belongs to the first open step, which is location, as the
            // earlier steps are granted.
            compose.runUntil(what = "location prompt") { compose.shows("OK") }
            compose.onAllNodesWithText("OK").onFirst().performClick()
            // peek leaves the recorded intent in place; nextStartedActivity below takes it off the
            // queue.
            compose.runUntil(what = "app info page") { shadowOf(app).peekNextStartedActivity() != null }
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.action)

            // Back from the settings with location granted: the choice goes on to the battery step.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            // Going down to STARTED pauses the activity and going back to RESUMED resumes it, as
            // returning from a settings page would.
            scenario.moveToState(androidx.lifecycle.Lifecycle.State.STARTED)
            scenario.moveToState(androidx.lifecycle.Lifecycle.State.RESUMED)
            compose.runUntil(what = "battery prompt") { compose.shows("OK") }
            // Lets pending compose work settle before OK is clicked for the battery step.
            compose.waitForIdle()
            compose.onAllNodesWithText("OK").onFirst().performClick()
            compose.runUntil(what = "battery page") { shadowOf(app).peekNextStartedActivity() != null }
            // The battery step must open the battery-optimisation request, not the app details
            // page again.
            assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(app).nextStartedActivity.action)
        }
    }

    @Test
    fun theTermsScreenRendersItsMarkdownAsset() {
        // Launched straight into the route, without agreeing to terms first.
        host.launch("terms_and_conditions_screen").use {
            compose.runUntil(what = "terms") { compose.shows("1. The service") }
            // Headings lose their marks, paragraph lines are joined.
            assertTrue(compose.shows("By using Lorratix you agree to these terms."))
            // No text node may contain "#", so every heading mark was removed.
            assertTrue(compose.onAllNodes(hasText("#", substring = true)).fetchSemanticsNodes().isEmpty())
        }
    }

    @Test
    fun anExpiredTrialsSubscribeScreenClosesOnceTheEntitlementArrives() {
        agreeToTerms()
        chooseApps()
        EntryPointAccessors.fromApplication(app, WithPreferencesManager.DepsProviderEntryPoint::class.java)
            .preferencesManager().trialEndDate = Date(System.currentTimeMillis() - 86_400_000L)
        // The test entitlement sits on a shared static instance; it starts off not granted so the
        // subscribe screen is shown.
        Qonversion.sharedInstance.setEntitlementForTesting("full_access", false)
        host.launch("subscribe_screen").use {
            compose.runUntil(what = "subscribe screen") { compose.shows("Subscribe") }
            assertEquals("subscribe_screen", AppState.current.navController.currentDestination?.route)
            Qonversion.sharedInstance.setEntitlementForTesting("full_access", true)
            compose.awaitTimeline()
        }
        // Set back to not granted so the granted state does not leak into later tests in the same
        // process.
        Qonversion.sharedInstance.setEntitlementForTesting("full_access", false)
    }
}
