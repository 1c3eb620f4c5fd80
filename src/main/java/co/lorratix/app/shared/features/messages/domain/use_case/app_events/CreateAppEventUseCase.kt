/*
 * Persists one AppEvent by handing it straight to AppEventRepository.createAppEvent, suspending
 * until the repository call completes.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.app_events

import co.lorratix.app.shared.features.messages.domain.model.AppEvent
import co.lorratix.app.shared.features.messages.domain.repository.AppEventRepository

class CreateAppEventUseCase(private val repository: AppEventRepository) {
    suspend operator fun invoke(appEvent: AppEvent) {
        return repository.createAppEvent(appEvent)
    }
}
