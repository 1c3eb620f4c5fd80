package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import co.lorratix.app.features.contacts.domain.model.RemoteContact
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository

class GetRemoteContactUseCase(private val repository: InputRepository) {
    /**
     * A one-shot suspend lookup; null when no contact has that id.
     */
    suspend operator fun invoke(remoteContactId:Long): RemoteContact? {
        return repository.getRemoteContact(remoteContactId)
    }
}
