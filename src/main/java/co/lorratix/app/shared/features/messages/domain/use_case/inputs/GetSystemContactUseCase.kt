package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository

class GetSystemContactUseCase(private val repository: InputRepository) {
    /**
     * A one-shot lookup by Android contact id; null when no system contact is stored for it.
     */
    suspend operator fun invoke(androidContactId: String): SystemContact? {
        return repository.getSystemContact(androidContactId)
    }
}
