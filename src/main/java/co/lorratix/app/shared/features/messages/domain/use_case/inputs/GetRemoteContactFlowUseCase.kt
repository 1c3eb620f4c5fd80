/*
 * Returns the input repository's flow for one remote contact id; its element type is nullable, so
 * collectors must handle null emissions.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import co.lorratix.app.features.contacts.domain.model.RemoteContact
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository
import kotlinx.coroutines.flow.Flow

class GetRemoteContactFlowUseCase(private val repository: InputRepository) {
    operator fun invoke(remoteContactId:Long): Flow<RemoteContact?> {
        return repository.getRemoteContactFlow(remoteContactId)
    }
}
