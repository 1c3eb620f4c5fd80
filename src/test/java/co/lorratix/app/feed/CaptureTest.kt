/*
 * Exercises the notification listener through the Capture helper: notifications are posted as the
 * system would post them, capture is switched with rpc calls, and results are read back from the
 * app's Room database and Robolectric's shadows. The tests cover filtering by selected app, the
 * app events recorded at each start and stop, cancelling a system notification by key, and
 * forwarding a captured message to a phone notification while a car is connected.
 */
package co.lorratix.app.feed

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.os.SystemClock
import androidx.room.Room
import co.lorratix.app.shared.features.messages.data.data_source.InputsDatabase
import co.lorratix.app.shared.features.messages.domain.model.AppEvent.AppEventType.CAPTURE_ON_START
import co.lorratix.app.shared.features.messages.domain.model.AppEvent.AppEventType.CAPTURE_ON_STOP
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.time.Instant
import co.lorratix.app.AppHost
import co.lorratix.app.runUntil
import co.lorratix.app.shared.features.car_support.CarSupportService
import co.lorratix.app.shared.features.car_support.domain.AutoConnectionDetector
import co.lorratix.app.shared.receiver.NotificationPublisher
import co.lorratix.app.sync.CarConnectionAndFeedbackTest.CarHostProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The notification listener as the system drives it, turned on and off by NotifListRPC. */
@RunWith(RobolectricTestRunner::class)
class CaptureTest {
    @get:Rule
    val host = AppHost()

    @Test
    fun onlyTheSelectedAppsNotificationIsStoredWhileCaptureIsOn() {
        val capture = Capture()
        // Telegram is posted first, so awaitStored(1) yielding only the WhatsApp text shows it was
        // skipped rather than stored later.
        capture.post("org.telegram.messenger", "from an unselected app", 2)
        capture.post("com.whatsapp", "See you at five", 1)
        assertEquals(listOf("See you at five"), capture.awaitStored(1).map { it.notification.text })

        // After stop there is nothing to wait for, so a fixed half second gives any stray store
        // time to happen before the count is checked.
        capture.rpc("stop")
        capture.post("com.whatsapp", "While capture is off", 3)
        Thread.sleep(500)
        assertEquals(1, stored().size)

        capture.rpc("start")
        // The count rising from 1 to 2 shows that capture stores again once restarted.
        capture.post("com.whatsapp", "Capture is back", 4, sender = "Bob")
        assertEquals(2, capture.awaitStored(2).size)

        // Analytics: each turn of capture is recorded as an app event.
        val events = Room.databaseBuilder(app, InputsDatabase::class.java, InputsDatabase.DATABASE_NAME).build()
        // Each call runs a fresh query and sorts by id, so the types come out in the order the
        // events were recorded.
        val types = { runBlocking { events.dao.getAppEvents(0, null).first() }.sortedBy { it.appEventId }.map { it.type } }
        // The events are written in the background, so the test polls until three exist: the first
        // start, the stop and the restart.
        null.runUntil(what = "app events") { types().size == 3 }
        assertEquals(listOf(CAPTURE_ON_START, CAPTURE_ON_STOP, CAPTURE_ON_START), types())
        // Closes this test's own connection to the database.
        events.close()
    }

    @Test
    fun cancelNotificationCancelsTheSystemNotification() {
        val capture = Capture()
        val sbn = capture.post("com.whatsapp", "Hello")
        // Putting the notification in the shadow's active list gives the cancel something to
        // remove; a size of 0 afterwards shows the rpc removed it by its key.
        shadowOf(capture.listener).addActiveNotification(sbn)
        capture.rpc("cancel_notification", sbn.key)
        assertEquals(0, capture.listener.activeNotifications.size)
    }

    /** While a car is connected, a captured message is also posted as a phone notification. */
    @Test
    fun whileACarIsConnectedACapturedMessageIsPostedToThePhone() {
        // Granted first so the app is allowed to post notifications to the phone.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // CarHostProvider answers the car connection query at the androidx.car.app.connection
        // authority; setting its state to projection makes the app see a connected car.
        Robolectric.setupContentProvider(CarHostProvider::class.java, "androidx.car.app.connection")
        CarHostProvider.state = AutoConnectionDetector.CONNECTION_TYPE_PROJECTION
        // Tracking of the car connection is started before capture begins, so the connection is
        // known when the message arrives.
        Robolectric.buildService(CarSupportService::class.java, Intent(CarSupportService.START_TRACK_CAR_CONNECTION)).create().startCommand(0, 1)
        val capture = Capture()
        // The connection's start is wall-clock time, the capture's is Robolectric's clock: bring
        // the latter up to the wall clock, as on a device.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli() + 60_000)
        capture.post("com.whatsapp", "See you at five")
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Any notification on the background channel counts as the forwarded message; runUntil
        // fails after its default 20 seconds if none appears.
        null.runUntil(what = "phone notification") {
            notifications.allNotifications.any { it.channelId == NotificationPublisher.CHANNEL_ID_BACKGROUND }
        }
    }
}
