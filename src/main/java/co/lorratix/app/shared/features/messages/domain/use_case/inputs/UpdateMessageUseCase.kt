/*
 * Passes a changed message straight to the repository's updateMessage and returns whatever that
 * call yields.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import co.lorratix.app.features.messages.domain.model.Message
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository

class UpdateMessageUseCase(private val repository: InputRepository) {
    suspend operator fun invoke(message: Message) = repository.updateMessage(message)
}
