/*
 * Links a remote user to a system contact by writing the ResolvedRemoteContact through the
 * repository, which inserts it or updates an existing entry.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository

class AssociateRemoteUserWithSystemContactUseCase(
    private val repository: InputRepository,
) {
    suspend operator fun invoke(resolvedRemoteContact: ResolvedRemoteContact) {
        repository.insertOrUpdateRemoteContact(resolvedRemoteContact)
    }
}
