package co.lorratix.app

import android.content.Intent
import android.net.Uri
import androidx.startup.InitializationProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import co.lorratix.app.shared.MainActivity
import co.lorratix.app.stubs.server.FlagsServer
import co.lorratix.app.stubs.server.HeartbeatServer
import co.lorratix.app.stubs.server.InsightsServer
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric

/**
 * The host's part of a run, for the start command and the tests: the replacement servers on this
 * machine (their URLs handed to the app through its system properties), the manifest's startup
 * provider that the system would create, and MainActivity launched with an intent.
 */
class AppHost : ExternalResource() {
    val flags = FlagsServer()
    val insights = InsightsServer()
    val heartbeat = HeartbeatServer()

    override fun before() {
        flags.start()
        insights.start()
        heartbeat.start()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "co.lorratix.app.androidx-startup")
    }

    override fun after() {
        flags.shutdown()
        insights.shutdown()
        heartbeat.shutdown()
    }

    /** [start] is a route for action_navigate, a deep link URL, or empty for the launcher. */
    fun launch(start: String = ""): ActivityScenario<MainActivity> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        when {
            start.contains("://") -> intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(start))
            start.isNotEmpty() -> intent.setAction("action_navigate").putExtra("route", start)
        }
        return launch(intent)
    }

    fun launch(intent: Intent): ActivityScenario<MainActivity> = ActivityScenario.launch(intent)
}
