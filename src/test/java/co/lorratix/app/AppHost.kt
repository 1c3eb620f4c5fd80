package co.lorratix.app

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ActivityScenario
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import co.lorratix.app.shared.MainActivity
import co.lorratix.app.shared.core.voice.DialogRunner
import co.lorratix.app.stubs.server.FlagsServer
import co.lorratix.app.stubs.server.HeartbeatServer
import co.lorratix.app.stubs.server.InsightsServer
import co.lorratix.app.stubs.server.SentryServer
import com.qonversion.android.sdk.Qonversion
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
    val sentry = SentryServer()
    val heartbeat get() = Companion.heartbeat

    override fun before() {
        // Read by the application's onCreate: a test or run that wants crash reports creates the
        // application lazily (@LazyApplication), after this.
        sentry.start()
        flags.start()
        insights.start()
        heartbeat
        // A fresh process as the system starts it: the app's main process name (WorkManager runs
        // work only there), and no WorkManager or startup instance left from an earlier test's
        // application in the statics of this sandbox.
        ApplicationProvider.getApplicationContext<Application>().applicationInfo.processName = "co.lorratix.app"
        listOf("sDefaultInstance", "sDelegatedInstance").forEach {
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // Likewise an earlier test's broadcast receivers and speech output.
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        DialogRunner::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Billing answers unpaid at every start, whatever an earlier test granted.
        Qonversion.sharedInstance.setEntitlementForTesting("full_access", false)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "co.lorratix.app.androidx-startup")
    }

    override fun after() {
        flags.shutdown()
        insights.shutdown()
        sentry.shutdown()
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

    companion object {
        /** One for the whole run: HeartbeatMonitor reads its URL once, when its class loads. */
        val heartbeat by lazy { HeartbeatServer().also { it.start() } }
    }
}
