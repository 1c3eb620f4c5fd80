/*
 * Runs the capture service under Robolectric with AppHost's servers up: one test checks that a
 * restart stops and restarts the foreground service and leaves its notification showing, the other
 * that the heartbeat helper goes ALIVE through the heartbeat server and STOPPED after stop. Both
 * poll with runUntil on a null rule, which idles the main looper without waiting for Compose.
 */
package co.lorratix.app.feed

import co.lorratix.app.runUntil
import android.content.Intent
import co.lorratix.app.AppHost
import co.lorratix.app.features.heartbeat.domain.HeartbeatMonitor
import co.lorratix.app.shared.service.NotificationHandlerService
import co.lorratix.app.shared.service.ServiceRestartManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The capture foreground service, its restart, and the heartbeat it carries. */
@RunWith(RobolectricTestRunner::class)
class CaptureServicesTest {
    @get:Rule
    val host = AppHost()

    @Test
    fun restartStopsAndStartsTheForegroundServiceWithItsNotification() = runBlocking {
        // Only created here: the start commands come below, one for each intent the restart sends,
        // delivered as the system would.
        val service = Robolectric.buildService(NotificationHandlerService::class.java).create()
        // The restart sends stop then start and waits for the service's broadcast after each.
        val restart = async(Dispatchers.IO) { ServiceRestartManager(app).restartForegroundService() }
        // Polls Robolectric's record of started services until the next intent turns up, then
        // checks its action, so stop and start must arrive in that order.
        fun next(action: String): Intent {
            var intent: Intent? = null
            null.runUntil(what = action) { intent = shadowOf(app).nextStartedService; intent != null }
            assertEquals(action, intent!!.action)
            return intent!!
        }
        // Delivering the intent lets the service answer the waiting restart; start ids 1 and 2
        // stand for two separate starts.
        service.withIntent(next(NotificationHandlerService.NHS_ACTION_STOP_LISTENING)).startCommand(0, 1)
        assertTrue(shadowOf(service.get()).isForegroundStopped)
        service.withIntent(next(NotificationHandlerService.NHS_ACTION_START_LISTENING)).startCommand(0, 2)
        // The restart finishes only after both answers, so its completion shows both steps were
        // acknowledged.
        null.runUntil(what = "restart") { restart.isCompleted }
        val notification = shadowOf(service.get()).lastForegroundNotification
        assertNotNull(notification)
        // The title extra, android.title, must read the running text.
        assertEquals("Lorratix is running", notification.extras.getCharSequence("android.title").toString())
        assertFalse(shadowOf(service.get()).isForegroundStopped)
    }

    @Test
    fun theHeartbeatHelperSeesThePairedClientAliveThroughTheServer() {
        val capture = Capture()
        val helper = capture.listener.heartbeatServiceHelper
        // start takes the pairing token; runUntil then waits, up to its default 20 seconds, for
        // stateFlow to report ALIVE.
        helper.start("pairing-token-1")
        null.runUntil(what = "first ping") { helper.stateFlow.value == HeartbeatMonitor.State.ALIVE }

        // stop must bring the state to STOPPED, polled the same way.
        helper.stop()
        null.runUntil(what = "stop") { helper.stateFlow.value == HeartbeatMonitor.State.STOPPED }
    }
}
