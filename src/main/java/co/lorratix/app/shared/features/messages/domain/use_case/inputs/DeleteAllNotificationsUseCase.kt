/*
 * Removes all stored notifications through InputRepository.deleteAll; invoke itself does not
 * suspend.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import co.lorratix.app.shared.features.messages.domain.repository.InputRepository

class DeleteAllNotificationsUseCase(
    private val repository: InputRepository,
) {
    operator fun invoke() {
        repository.deleteAll()
    }
}
