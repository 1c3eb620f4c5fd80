/*
 * Runs as a started (never bound) Android service that, on a start-action intent, registers an
 * AutoConnectionDetector and mirrors each connect or disconnect callback into the shared
 * AppStateManager. On connect it stores CONNECTED with the current time; on disconnect it stores
 * DISCONNECTED and clears the time. Analytics events go through a background IO scope and fire
 * only when the stored state differs from the new one. A stop-action intent or onDestroy
 * unregisters the detector, and onDestroy then cancels the scope.
 */
package co.lorratix.app.shared.features.car_support

import android.content.Intent
import android.os.IBinder
import co.lorratix.app.shared.core.AppStateManager
import co.lorratix.app.shared.core.analytics.AnalyticsHandler
import co.lorratix.app.shared.features.car_support.domain.AutoConnectionDetector
import co.lorratix.app.shared.features.car_support.domain.CarConnectionState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CarSupportService : Hilt_CarSupportService() {

    companion object {
        /**
         * Intent actions matched in onStartCommand; an intent with any other action, or a null
         * intent, does nothing.
         */
        const val START_TRACK_CAR_CONNECTION = "start_track_car_connection"
        const val STOP_TRACK_CAR_CONNECTION = "stop_track_car_connection"
    }

    @Inject
    lateinit var appStateManager: AppStateManager
    /**
     * Set by startTrackingCarConnection and reset to null by stopTrackingCarConnection.
     */
    private var autoConnectionDetector: AutoConnectionDetector? = null
    /**
     * SupervisorJob keeps one failed analytics launch from cancelling the other launches in this
     * scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Lazy, so the analytics instance is only fetched on the first tracked event.
     */
    internal val analyticsHandler by lazy {
        AnalyticsHandler.getInstance(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            START_TRACK_CAR_CONNECTION -> startTrackingCarConnection()
            STOP_TRACK_CAR_CONNECTION -> stopTrackingCarConnection()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Each call builds a new detector and overwrites the field with it.
     */
    private fun startTrackingCarConnection() {
        autoConnectionDetector = AutoConnectionDetector(this).apply {
            registerCarConnectionReceiver(
                onConnect = {
                    // Read before the state is set below, which may happen before this launch runs.
                    val previousState = appStateManager.carConnectionState
                    scope.launch {
                        // Example: if the stored state is already CONNECTED and another connect
                        // callback arrives, no event is tracked but the timestamp is refreshed.
                        if (previousState != CarConnectionState.CONNECTED) {
                            // Track the event only when the state changes to connected
                            analyticsHandler.trackUserAction("aauto_connected")
                        }
                    }
                    appStateManager.carConnectionState = CarConnectionState.CONNECTED
                    appStateManager.carConnectionSince = System.currentTimeMillis()
                },
                onDisconnect = {
                    // Read before the state is set below, which may happen before this launch runs.
                    val previousState = appStateManager.carConnectionState
                    scope.launch {
                        if (previousState != CarConnectionState.DISCONNECTED) {
                            // Track the event only when the state changes to disconnected
                            analyticsHandler.trackUserAction("aauto_disconnected")
                        }
                    }
                    appStateManager.carConnectionState = CarConnectionState.DISCONNECTED
                    appStateManager.carConnectionSince = null
                }
            )
        }
    }

    // Only started, never bound.
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * The ?. call makes this a no-op when no detector is held, so onDestroy can call it
     * unconditionally.
     */
    private fun stopTrackingCarConnection() {
        autoConnectionDetector?.unRegisterCarConnectionReceiver()
        autoConnectionDetector = null
    }

    override fun onDestroy() {
        stopTrackingCarConnection()
        // Cancels analytics launches that have not finished yet.
        scope.cancel()
        super.onDestroy()
    }
}
