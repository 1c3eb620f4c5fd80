/*
 * Drives the flags location features end to end on Robolectric. Each test registers the app's user
 * and a second user on the flags server that AppHost provides, opens a screen by its route and
 * works it through Compose semantics. It then checks either what reached the server or what the
 * screen lists. Outgoing tests read the single stored message and parse its content as a
 * FlagsDataMessagePayload. Incoming tests have the second user post a payload and wait for the
 * screen to show it, but only after runStartedServices has brought up the app's connection and the
 * server counts one listener for the app's number.
 */
package co.lorratix.app.flags

import co.lorratix.app.runUntil
import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.os.Process
import android.telephony.TelephonyManager
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.service.notification.StatusBarNotification
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.core.app.NotificationCompat
import co.lorratix.app.core.util.ETATime
import co.lorratix.app.people.Person
import co.lorratix.app.shared.core.AppState
import co.lorratix.app.shared.features.flags.presentation.new_message.shareLocationTimeoutInSeconds
import co.lorratix.app.people.StandInContactsProvider
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.navigation.data.notification_mappers.GoogleMapsEtaMapper
import co.lorratix.app.shared2.WithNavigationInformation
import dagger.hilt.android.EntryPointAccessors
import androidx.core.os.bundleOf
import co.lorratix.app.features.messages.domain.model.NotificationType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import co.lorratix.app.feed.inputs
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import co.lorratix.app.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Driver status, the handset's position and the ETA shared with a contact, and their overview. */
@RunWith(RobolectricTestRunner::class)
class FlagsLocationTest {
    private val host = AppHost()
    private val compose = createEmptyComposeRule()

    /**
     * The chain makes the host rule the outer one, so the server and app are set up before the
     * Compose rule and torn down after it.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    /**
     * The app's own number and the contact's number serve as flags identifiers and as sender and
     * recipient of every message checked here.
     */
    private val me = "004915112345678"
    private val friend = "004915187654321"
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** [epochSecond] as the handset's clock shows it. */
    private fun clockTime(epochSecond: Long) = java.text.SimpleDateFormat(
        if (android.text.format.DateFormat.is24HourFormat(app)) "HH:mm" else "h:mm a", java.util.Locale.getDefault()
    ).format(java.util.Date(epochSecond * 1000))

    /**
     * Matches substrings across all nodes, so a row that embeds the text among other words counts.
     * An empty result is a plain false rather than a failure, which lets it serve as a polling
     * condition.
     */
    private fun hasText(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aDriverStatusReachesTheContactAndTheirRequestIsListed() {
        registerApp(host.flags, me)
        // The constructor already registers and validates this user at the server, so it can post
        // messages right away.
        val other = RemoteUser(host.flags, friend)
        // The permission is granted before the contact is installed, so the app is allowed to read
        // that contact.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        StandInContactsProvider.install(Person(1, "Anna Berg", listOf(friend to Phone.TYPE_MOBILE)))
        // A handset on a German network: the country numbers are compared in.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("de")
        // The route passes the contact's number, so the screen opens with that contact already
        // chosen.
        host.launch("driving_status_screen?contactNumber=$friend").use {
            compose.runUntil(what = "the contact preselected") { hasText("Starting now") }
            // Robolectric's small default screen leaves the status list no height: click through semantics.
            compose.onNodeWithText("Starting now").performSemanticsAction(SemanticsActions.OnClick)
            compose.onNodeWithText("CREATE").performSemanticsAction(SemanticsActions.OnClick)
            // Sending runs asynchronously, so the test polls until the server has stored the
            // status.
            compose.runUntil(what = "driver status at the server") { host.flags.messages().isNotEmpty() }
        }
        // single() also fails if anything besides this one status was stored.
        val sent = host.flags.messages().single()
        assertEquals(listOf(me, friend, "data"), listOf(sent.sender, sent.recipient, sent.messageType))
        // The raw content is the assertion message, so a failed parse shows the JSON that arrived.
        assertTrue(sent.content, FlagsDataMessagePayload.fromJson(sent.content) is FlagsDataMessagePayload.DriverStatus)

        // This second launch, with type=1, is where the test expects incoming requests to be
        // listed.
        host.launch("driving_status_screen?type=1").use {
            // Starts the services the app queued and waits until exactly one connection for the
            // app's number is listening. Only then does the second user send its request.
            compose.runUntil(what = "flags connection") { runStartedServices(); host.flags.listeners(me) == 1 }
            other.send(me, "data", FlagsDataMessagePayload.RequestDriverStatus().toJson())
            compose.runUntil(what = "the request in the list") { hasText("Request") && hasText("Anna Berg") }
            // The row offers to delete a request from someone else; a tap does it.
            compose.onNodeWithText("Anna Berg", substring = true).performSemanticsAction(SemanticsActions.OnClick)
            // The request counts as deleted once the app's stored notifications of the flags data
            // type are empty. Each poll blocks on the flow's first value.
            compose.runUntil(what = "the request deleted") { runBlocking { inputs.getFilteredNotifications(bundleOf("type" to NotificationType.FLAGS_DATA.value)).first() }.isEmpty() }
        }
    }

    @Test
    fun theEtaFromGoogleMapsIsSharedWithTheContact() {
        registerApp(host.flags, me)
        RemoteUser(host.flags, friend)
        // What Google Maps posts while navigating; the capture service hands it to these use cases.
        val notification = NotificationCompat.Builder(app, "navigation").setSubText("12 min · 5.2 km · 14:05 ETA").build()
        // Built as if posted by the package the mapper names, used as both package and op package,
        // with id 1, no tag, zero uid and pid, the current user and a zero post time.
        val maps = StatusBarNotification(GoogleMapsEtaMapper.PACKAGE_NAME, GoogleMapsEtaMapper.PACKAGE_NAME, 1, null, 0, 0, notification, Process.myUserHandle(), null, 0L)
        // The navigation use cases come from the app's Hilt component through its entry point.
        val navigation = EntryPointAccessors.fromApplication(app, WithNavigationInformation.DepsProviderEntryPoint::class.java).navigationInformationUseCases()
        // Fails at once if the notification is not recognised, instead of timing out later on the
        // screen.
        assertTrue(navigation.isNavigationInformation(maps))
        // Processing is awaited to completion before the share screen is opened.
        runBlocking { navigation.processNavigationInformation(maps) }
        host.launch("share_eta_screen?recipientPhoneNumber=$friend").use {
            compose.runUntil(what = "the ETA on the share screen") { hasText("14:05") }
            compose.onNodeWithText("SHARE").performClick()
            compose.runUntil(what = "ETA at the server") { host.flags.messages().isNotEmpty() }
        }
        val shared = FlagsDataMessagePayload.fromJson(host.flags.messages().single().content) as FlagsDataMessagePayload.SharedEta
        // The payload carries the ETA as an ISO date-time string. Turned back into 24-hour time,
        // it must give the same 14:05 the notification showed.
        assertEquals("14:05", ETATime.fromISODateTimeString(shared.eta).to24HourTime())
    }


    @Test
    fun theHandsetsPositionIsSharedWithTheContact() {
        registerApp(host.flags, me)
        RemoteUser(host.flags, friend)
        // Both location permissions are granted, so the screen's location access is not refused.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The shadow lets the test enable the GPS provider and push fixes to listeners.
        val locationManager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The route flags_share_location_timeout_screen leads to once a duration (1 hour) is chosen.
        host.launch("flags_share_location_screen?shareLocationTimeout=1&recipientPhoneNumber=$friend").use {
            // The GPS keeps reporting the same fix while the screen waits for one.
            compose.runUntil(what = "flags connection") { runStartedServices(); host.flags.listeners(me) == 1 }
            // A fresh fix is simulated on every poll, stamped with the current wall and
            // elapsed-realtime clocks, so whenever the screen starts listening it receives one.
            // The poll ends as soon as the send button is enabled.
            compose.runUntil(what = "a position to share") {
                locationManager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                    latitude = 52.5163
                    longitude = 13.3777
                    time = System.currentTimeMillis()
                    elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                })
                compose.onAllNodes(hasTestTag("share_location_send_button") and isEnabled()).fetchSemanticsNodes().isNotEmpty()
            }
            compose.onNodeWithTag("share_location_send_button").performClick()
            // Waits for a data message in particular; the single() below then checks that nothing
            // else was stored.
            compose.runUntil(what = "shared location at the server") { host.flags.messages().any { it.messageType == "data" } }
        }
        val shared = host.flags.messages().single()
        assertEquals(friend, shared.recipient)
        val payload = FlagsDataMessagePayload.fromJson(shared.content) as FlagsDataMessagePayload.SharedLocation
        assertEquals(listOf(52.5163, 13.3777), listOf(payload.latitude, payload.longitude))
        // One hour from now, in epoch seconds; the overview of the own shares tells its end as a clock time.
        assertTrue(payload.timeout.toString(), Math.abs(payload.timeout - (System.currentTimeMillis() / 1000 + 3600)) < 60)
        // The expected text goes through clockTime, so the check follows the handset's 12- or
        // 24-hour setting.
        host.launch("location_eta_screen?screenType=1").use {
            compose.runUntil(what = "own share in the overview") { hasText("Shared until " + clockTime(payload.timeout)) }
        }
    }

    @Test
    fun aLocationSharedByTheContactIsListedAndOpensOnTheMap() {
        registerApp(host.flags, me)
        val other = RemoteUser(host.flags, friend)
        host.launch("location_eta_screen?screenType=1").use {
            compose.runUntil(what = "flags connection") { runStartedServices(); host.flags.listeners(me) == 1 }
            // The app's own function computes the end time here, so the test expects the same
            // value the app would send for a one-hour share.
            val until = shareLocationTimeoutInSeconds(1)
            // Posted by the second user to the app's number as a data message, over the connection
            // the previous poll waited for.
            other.send(me, "data", FlagsDataMessagePayload.SharedLocation(latitude = 52.5163, longitude = 13.3777, timeout = until).toJson())
            compose.runUntil(what = "shared location in the overview") { hasText("Show on map") }
            // Shared for one hour from now: the clock time an hour ahead.
            assertTrue(hasText("Shared until " + clockTime(until)))
            compose.onNodeWithText("Show on map").performSemanticsAction(SemanticsActions.OnClick)
            compose.runUntil(what = "the map") { compose.onAllNodesWithTag("flags_location_map_screen").fetchSemanticsNodes().isNotEmpty() }
            // Advances the Compose clock by a second, so a navigation scheduled shortly after
            // opening would already have run.
            compose.mainClock.advanceTimeBy(1000)
            // Checks the controller's current route rather than the screen tag; startsWith accepts
            // the route with its arguments appended.
            compose.runUntil(what = "the map staying open") { AppState.current.navController.currentDestination?.route?.startsWith("flags_location_map_screen") == true }
        }
    }
}
