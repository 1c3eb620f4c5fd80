/*
 * Declares storage access for app events: a stream of the newest event, a time-ranged event
 * stream, and insertion.
 */
package co.lorratix.app.shared.features.messages.domain.repository

import co.lorratix.app.shared.features.messages.domain.model.AppEvent
import kotlinx.coroutines.flow.Flow

interface AppEventRepository {

    fun getLatestAppEvent(): Flow<AppEvent?>
    fun getAppEvents(from: Long, until: Long?): Flow<List<AppEvent>>
    suspend fun createAppEvent(appEvent: AppEvent)
}
