/*
 * Defines a contract for observing connectivity as a flow of statuses. Each status has a level:
 * higher means better, and negative values mean connectivity is degrading or gone.
 */
package co.lorratix.app.features.connectivity.domain

import kotlinx.coroutines.flow.Flow

interface ConnectivityObserver {
    fun observe(): Flow<Status>

    sealed class Status(val level: Int) {
        data object Initializing : Status(0)
        data object Available : Status(1)
        data object Losing : Status(-1)
        data object Lost : Status(-2)
        data object Unavailable : Status(-3)
    }
}
