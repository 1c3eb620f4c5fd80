package co.lorratix.app.feed

import co.lorratix.app.AppHost
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 11: the notification listener as the system drives it, turned on and off by NotifListRPC. */
@RunWith(RobolectricTestRunner::class)
class CaptureTest {
    @get:Rule
    val host = AppHost()

    @Test
    fun onlyTheSelectedAppsNotificationIsStoredWhileCaptureIsOn() {
        val capture = Capture()
        capture.post("org.telegram.messenger", "from an unselected app", 2)
        capture.post("com.whatsapp", "See you at five", 1)
        assertEquals(listOf("See you at five"), capture.awaitStored(1).map { it.notification.text })

        capture.rpc("stop")
        capture.post("com.whatsapp", "While capture is off", 3)
        Thread.sleep(500)
        assertEquals(1, stored().size)

        capture.rpc("start")
        capture.post("com.whatsapp", "Capture is back", 4, sender = "Bob")
        assertEquals(2, capture.awaitStored(2).size)
    }

    @Test
    fun cancelNotificationCancelsTheSystemNotification() {
        val capture = Capture()
        val sbn = capture.post("com.whatsapp", "Hello")
        shadowOf(capture.listener).addActiveNotification(sbn)
        capture.rpc("cancel_notification", sbn.key)
        assertEquals(0, capture.listener.activeNotifications.size)
    }
}
