/*
 * Hands the repository's flow of unlinked remote contacts straight to the caller; no filtering,
 * mapping or caching happens here, so each invoke returns whatever InputRepository returns.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import co.lorratix.app.features.contacts.domain.model.RemoteContact
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository
import kotlinx.coroutines.flow.Flow

/**
 * Remote contacts that no stored message refers to.
 */
class GetUnallocatedRemoteContactsUseCase(private val repository: InputRepository) {
    operator fun invoke(): Flow<List<RemoteContact>> {
        return repository.getUnallocatedRemoteContacts()
    }
}
