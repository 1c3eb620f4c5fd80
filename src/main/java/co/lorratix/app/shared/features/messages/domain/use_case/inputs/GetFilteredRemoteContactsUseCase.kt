/*
 * Suspends once while the input repository finds the remote contacts for a system contact id,
 * returning a plain list rather than a flow.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import co.lorratix.app.features.contacts.domain.model.RemoteContact
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository

class GetFilteredRemoteContactsUseCase(private val repository: InputRepository) {
    suspend operator fun invoke(systemContactId:Long): List<RemoteContact> {
        return repository.findRemoteContactsForSystemContact(systemContactId)
    }
}
