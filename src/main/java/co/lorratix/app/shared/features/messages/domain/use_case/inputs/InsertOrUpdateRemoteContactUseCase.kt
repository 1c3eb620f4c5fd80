package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository

/**
 * Stores the remote contact, matched by package name and unique id, with its system contact.
 */
class InsertOrUpdateRemoteContactUseCase(private val repository: InputRepository) {
    suspend operator fun invoke(resolvedRemoteContact: ResolvedRemoteContact) {
        repository.insertOrUpdateRemoteContact(resolvedRemoteContact)
    }
}
