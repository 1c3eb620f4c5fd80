/*
 * Merges several connectivity observers into one stream that always reports the worst current
 * status, and can mirror that stream into a StateFlow. Call launch to start collecting and
 * shutdown to stop.
 */
package co.lorratix.app.features.connectivity.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CombinedConnectivityObserver(
    private vararg val observers: ConnectivityObserver,
) : ConnectivityObserver {

    private var observerJob: Job? = null
    /**
     * Stays Initializing until the combined flow first emits, which happens only after every
     * observer has emitted once.
     */
    private val _state =
        MutableStateFlow<ConnectivityObserver.Status>(ConnectivityObserver.Status.Initializing)
    val state: StateFlow<ConnectivityObserver.Status> = _state.asStateFlow()

    /**
     * Picks the status with the lowest level. For example, Available(1) and Lost(-2) give Lost.
     */
    override fun observe(): Flow<ConnectivityObserver.Status> =
        combine(observers.map(ConnectivityObserver::observe)) { connectivityStates ->
            connectivityStates.minBy { it.level }
        }

    fun launch(scope: CoroutineScope) {
        // Cancels any earlier collection first, so repeated launch calls leave one collector
        // writing to state.
        observerJob?.cancel()
        observerJob = observe()
            .onEach { _state.value = it }
            .launchIn(scope)
    }

    fun shutdown() {
        observerJob?.cancel()
    }
}
