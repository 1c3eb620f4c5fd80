/*
 * Streams the most recent AppEvent from the repository as a Flow whose value is null when the
 * repository reports no event.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.app_events

import co.lorratix.app.shared.features.messages.domain.model.AppEvent
import co.lorratix.app.shared.features.messages.domain.repository.AppEventRepository
import kotlinx.coroutines.flow.Flow

class GetLatestEventUseCase(private val repository: AppEventRepository) {
    operator fun invoke(): Flow<AppEvent?> {
        return repository.getLatestAppEvent()
    }
}
