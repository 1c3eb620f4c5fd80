/*
 * Exposes the repository's stream of app events from a start bound onward, returned as a Flow of
 * lists.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.app_events

import co.lorratix.app.shared.features.messages.domain.model.AppEvent
import co.lorratix.app.shared.features.messages.domain.repository.AppEventRepository
import kotlinx.coroutines.flow.Flow

class GetEventsUseCase(private val repository: AppEventRepository) {
    /**
     * A null until is passed through unchanged, leaving the upper bound to the repository.
     */
    operator fun invoke(from: Long, until: Long? = null): Flow<List<AppEvent>> {
        return repository.getAppEvents(from = from, until = until)
    }
}
