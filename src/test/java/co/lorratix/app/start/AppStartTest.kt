/*
 * Tests app start and MainActivity's intent handling. The first test lets the application start
 * only after AppHost is set up, then checks these: dark mode, that an uncaught thread crash
 * reaches the host's Sentry event list, the activity's injected fields, and the first route. The
 * remaining tests launch with crafted intents or deep links and check which route, with which
 * arguments, ends up in the NavController. One test drives the activity by hand through a full
 * leave-and-return cycle after a new intent.
 */
package co.lorratix.app.start

import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import co.lorratix.app.AppHost
import co.lorratix.app.runUntil
import co.lorratix.app.LorratixFeedApplication
import co.lorratix.app.shared.MainActivity
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload.Type
import co.lorratix.app.shared.features.flags.presentation.new_message.driving_status.DrivingStatusScreenType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The application, MainActivity's injection and its intent routing. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Outer rule, so the host is ready before the compose rule and the lazily created application.
     */
    private val host = AppHost()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    /** The application is created after AppHost's Sentry server, whose DSN it reads at its start. */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun appStartsDarkWithItsCrashHandlerAndInjectsMainActivity() {
        host.launch().use { scenario ->
            compose.settle()
            assertTrue(ApplicationProvider.getApplicationContext<android.content.Context>() is LorratixFeedApplication)
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            // !! fails the test if no default handler was installed.
            val handler = Thread.getDefaultUncaughtExceptionHandler()!!
            // The prefix check also accepts nested or anonymous classes inside the application
            // class.
            assertTrue(handler.javaClass.name.startsWith(LorratixFeedApplication::class.java.name))
            // join() waits until the crash has gone through the default handler before the report
            // is awaited.
            Thread { throw IllegalStateException("reported to Sentry") }.apply { start(); join() }
            compose.runUntil(what = "the crash report") { host.sentry.events.any { "reported to Sentry" in it.toString() } }
            scenario.onActivity { activity ->
                listOf(
                    activity.sessionManager, activity.contactSyncManager, activity.preferences,
                    activity.preferencesManager, activity.handsetPermissionManager, activity.inputUseCases
                ).forEach { assertNotNull(it) }
                // Checked inside onActivity, while the launched activity is live.
                assertTrue(activity.deviceState.isApplicationInForeground)
            }
            // Billing answers unpaid and nothing is agreed yet: the splash router shows the trial explainer.
            assertEquals("benefits_explainer_screen", currentRoute)
        }
    }

    @Test
    fun navigateIntentsOpenTheScreenTheirDataTypePicks() {
        val phone = "015112345678"
        // Each case pairs a data type with the route it must open and the arguments that entry
        // must carry.
        val cases = listOf(
            Triple(Type.REQUEST_LOCATION, "flags_share_location_timeout_screen", mapOf("isDataSharingRequest" to false, "recipientPhoneNumber" to phone)),
            Triple(Type.REQUEST_ETA, "share_eta_screen", mapOf("recipientPhoneNumber" to phone)),
            Triple(Type.DRIVER_STATUS, "driving_status_screen", mapOf("type" to DrivingStatusScreenType.List.value)),
            Triple(Type.REQUEST_DRIVER_STATUS, "driving_status_screen", mapOf("type" to DrivingStatusScreenType.New.value, "contactNumber" to phone)),
        )
        for ((dataType, route, arguments) in cases) {
            // The intent names settings_screen as its route, yet the data type must decide the
            // screen.
            val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
                .setAction("action_navigate")
                .putExtra("route", "settings_screen")
                .putExtra("dataType", dataType)
                .putExtra("phoneNumber", phone)
            // Each case gets a fresh launch, so entries from earlier cases cannot satisfy entryOf.
            host.launch(intent).use {
                compose.settle()
                val entry = entryOf(route)
                assertNotNull("$dataType opens $route", entry)
                // Arguments are compared by their Bundle values, so types must match as well, e.g.
                // false against a Boolean.
                arguments.forEach { (name, value) -> assertEquals("$dataType: $name", value, entry!!.arguments?.get(name)) }
            }
        }
    }

    @Test
    fun anIntentForTheRunningAppStillHoldsAfterLeavingAndReturning() {
        fun navigate(route: String) = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .setAction("action_navigate").putExtra("route", route)
        // Built without AppHost; setup() creates, starts and resumes the activity.
        val activity = Robolectric.buildActivity(MainActivity::class.java, navigate("settings_screen")).setup()
        compose.settle()
        // Delivered to the running activity as a new intent, not as a fresh launch.
        activity.newIntent(navigate("timeline_screen"))
        compose.settle()
        // After leaving and returning, the new intent's route must still be current.
        activity.pause().stop().restart().resume()
        compose.settle()
        assertEquals("timeline_screen", currentRoute)
        // Built by hand, so the test destroys it itself.
        activity.pause().stop().destroy()
    }

    @Test
    fun deepLinkWithCodeOpensCarConnectionAndOneWithoutStartsNormally() {
        host.launch("https://app.example/pair?code=481516").use {
            compose.settle()
            assertEquals("car_connection_screen", currentRoute)
            // The code comes from the deep link's query and must arrive as the route's "code"
            // argument.
            assertEquals("481516", entryOf("car_connection_screen")!!.arguments?.getString("code"))
        }
        // Without a code, the link starts the app like a plain launch.
        host.launch("https://app.example/pair").use {
            compose.settle()
            assertEquals("benefits_explainer_screen", currentRoute)
        }
    }
}
