/*
 * Implements AppEventRepository by forwarding each call directly to InputsDao, adding no caching,
 * mapping or checks, so inserts and the Flow-based reads behave exactly as the DAO defines them.
 */
package co.lorratix.app.shared.features.messages.data.repository

import co.lorratix.app.shared.features.messages.data.data_source.InputsDao
import co.lorratix.app.shared.features.messages.domain.model.AppEvent
import co.lorratix.app.shared.features.messages.domain.repository.AppEventRepository
import kotlinx.coroutines.flow.Flow

class AppEventRepositoryImpl(
    private val dao: InputsDao
) : AppEventRepository {
    override suspend fun createAppEvent(appEvent: AppEvent) {
        dao.insertAppEvent(appEvent)
    }

    override fun getAppEvents(
        from: Long,
        until: Long?
    ): Flow<List<AppEvent>> {
        // A null until is passed through unchanged, so how an open upper bound is handled is left
        // to the DAO query.
        return dao.getAppEvents(from, until)
    }

    override fun getLatestAppEvent(): Flow<AppEvent?> {
        return dao.getLatestEvent()
    }
}
