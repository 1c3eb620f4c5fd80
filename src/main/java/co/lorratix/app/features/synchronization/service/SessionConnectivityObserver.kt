/*
 * Turns the session manager's active flag into connectivity statuses for anything that consumes a
 * ConnectivityObserver.
 */
package co.lorratix.app.features.synchronization.service

import co.lorratix.app.features.connectivity.domain.ConnectivityObserver
import co.lorratix.app.features.synchronization.session.manager.SessionManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * This state tracker monitors the state of the current sessions.
 */
class SessionConnectivityObserver(
    sessionManager: SessionManager
): ConnectivityObserver {

    /**
     * Maps true to Available and false to Unavailable, and every observe call reuses this same
     * flow.
     */
    private val networkStatusFlow = sessionManager.sessionIsActive
        .map { isActive -> if (isActive) ConnectivityObserver.Status.Available else ConnectivityObserver.Status.Unavailable }

    override fun observe(): Flow<ConnectivityObserver.Status> {
        // Each collection emits Initializing first, then the mapped statuses, and drops
        // consecutive repeats such as Available followed by Available.
        return networkStatusFlow
            .onStart { emit(ConnectivityObserver.Status.Initializing) }
            .distinctUntilChanged()
    }
}
