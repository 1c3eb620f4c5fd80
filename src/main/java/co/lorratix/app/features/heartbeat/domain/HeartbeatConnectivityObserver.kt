/*
 * Turns a session-active boolean flow into connectivity statuses backed by a heartbeat monitor.
 * When the session turns active, a background job sets the monitor's token from the first session
 * id and starts it; when it turns inactive, the monitor is stopped. After each session emission,
 * the flow switches to the monitor's state flow and maps each state to a status.
 */
package co.lorratix.app.features.heartbeat.domain

import android.util.Log
import co.lorratix.app.features.connectivity.domain.ConnectivityObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class HeartbeatConnectivityObserver(
    private val heartbeatMonitor: HeartbeatMonitor,
    private val sessionStateFlow: Flow<Boolean>,
    private val sessionIdFlow: Flow<String?>,
) : ConnectivityObserver {
    private val scope = CoroutineScope(Dispatchers.IO)

    companion object {
        const val TAG = "HeartbeatConnectivityObserver"
    }

    private var job: Job? = null

    override fun observe(): Flow<ConnectivityObserver.Status> {
        // Each observe() call gets its own lastState; null means no session value seen yet.
        var lastState: Boolean? = null
        return sessionStateFlow.onEach { isActive ->
            if (isActive == lastState) return@onEach
            // An initial inactive session needs no stop of the monitor
            if (lastState == null && !isActive) {
                lastState = false
                return@onEach
            }
            lastState = isActive
            if (isActive) {
                try {
                    // job is shared by every flow observe() returns, so a new start cancels an
                    // earlier one.
                    job?.cancel()
                    job = scope.launch {
                        Log.d(TAG, "Setting heartbeat monitor token to sessionId")
                        // The token is set before start(); firstOrNull suspends until the first
                        // id, or gives null if the flow ends empty.
                        heartbeatMonitor.token = sessionIdFlow.firstOrNull()
                        heartbeatMonitor.start()
                    }.also {
                        // A cancelled job completes with a non-null CancellationException, so
                        // cancellation is logged too.
                        it.invokeOnCompletion { error ->
                            error?.let { Log.e(TAG, "Error starting/stopping heartbeat monitor", it) }
                        }
                    }
                } catch (e: HeartbeatMonitor.HeartbeatDiedException) {
                    Log.e(TAG, "Heartbeat died", e)
                    heartbeatMonitor.stop()
                }
            } else {
                // Example: emissions true then false start and then stop the monitor.
                heartbeatMonitor.stop()
            }
        }.transformLatest {
            // onEach filters nothing, so repeated session values still restart this collection and
            // cancel the previous one.
            emitAll(heartbeatMonitor.state.map {
                when (it) {
                    HeartbeatMonitor.State.STOPPED -> ConnectivityObserver.Status.Unavailable
                    HeartbeatMonitor.State.STARTING -> ConnectivityObserver.Status.Initializing
                    HeartbeatMonitor.State.ALIVE -> ConnectivityObserver.Status.Available
                    HeartbeatMonitor.State.DYING -> ConnectivityObserver.Status.Losing
                    HeartbeatMonitor.State.DEAD -> ConnectivityObserver.Status.Lost
                }
            })
        }
    }
}
