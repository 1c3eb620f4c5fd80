/*
 * Deletes a single Message by forwarding it to InputRepository.deleteMessage; unlike the
 * notification writers, invoke is not a suspend function.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import co.lorratix.app.features.messages.domain.model.Message
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository

class DeleteMessage(private val repository: InputRepository) {
    operator fun invoke(message: Message) {
        repository.deleteMessage(message)
    }
}
