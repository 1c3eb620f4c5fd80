/*
 * Turns the system's default-network callbacks into a status flow. Each callback event is pushed
 * into a shared flow that replays the last event. Each collection of observe starts with a
 * snapshot read from the active network, and repeated values are dropped.
 */
package co.lorratix.app.features.connectivity.domain

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart

class NetworkConnectivityObserver(private val connectivityManager: ConnectivityManager) :
    ConnectivityObserver {
    
    /**
     * tryEmit never suspends, so callbacks can call it. When a slow collector keeps the one-slot
     * buffer full, the oldest status is dropped so the latest one is always kept.
     */
    private val _networkStatusFlow = MutableSharedFlow<ConnectivityObserver.Status>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Read-only view, so only the callback below can emit statuses.
     */
    private val networkStatusFlow = _networkStatusFlow.asSharedFlow()
    /**
     * Each override calls super and then emits its matching status. With DROP_OLDEST, tryEmit
     * succeeds without suspending, so its result can be ignored.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            _networkStatusFlow.tryEmit(ConnectivityObserver.Status.Available)
        }
        

        override fun onLosing(network: Network, maxMsToLive: Int) {
            super.onLosing(network, maxMsToLive)
            _networkStatusFlow.tryEmit(ConnectivityObserver.Status.Losing)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            _networkStatusFlow.tryEmit(ConnectivityObserver.Status.Lost)
        }

        override fun onUnavailable() {
            super.onUnavailable()
            _networkStatusFlow.tryEmit(ConnectivityObserver.Status.Unavailable)
        }
    }
    
    init {
        // Registration runs at construction, so events are captured even before anyone collects.
        // Replay then hands the latest event to later collectors.
        startNetworkCallback()
    }
    
    private fun startNetworkCallback() {
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }
    
    /**
     * The snapshot comes first, followed by any replayed event. distinctUntilChanged merges
     * duplicates, so a snapshot of Available followed by a replayed Available reaches the
     * collector once.
     */
    override fun observe(): Flow<ConnectivityObserver.Status> {
        return networkStatusFlow
            .onStart { emit(getCurrentStatus()) }
            .distinctUntilChanged()
    }
    

    private fun getCurrentStatus(): ConnectivityObserver.Status {
        // Only checks that an active network exists, not its capabilities, so any default network
        // counts as Available.
        return if (connectivityManager.activeNetwork != null) {
            ConnectivityObserver.Status.Available
        } else {
            ConnectivityObserver.Status.Unavailable
        }
    }
}
