/*
 * Streams system contacts from InputRepository as a Flow of lists, returning the repository's flow
 * directly without filtering or mapping.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository
import kotlinx.coroutines.flow.Flow

class GetAllSystemContactsUseCase(
    private val repository: InputRepository,
) {
    operator fun invoke(): Flow<List<SystemContact>> {
        return repository.getAllSystemContacts()
    }
}
