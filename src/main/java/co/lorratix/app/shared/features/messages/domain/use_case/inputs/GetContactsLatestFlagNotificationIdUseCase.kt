/*
 * Passes a remote contact id to the input repository and returns its flow of that contact's latest
 * flag notification id unchanged.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import co.lorratix.app.shared.features.messages.domain.repository.InputRepository
import kotlinx.coroutines.flow.Flow

class GetContactsLatestFlagNotificationIdUseCase(private val repository: InputRepository) {
    operator fun invoke(remoteContactId: Long): Flow<Long> {
        return repository.getContactsLatestFlagNotificationId(remoteContactId)
    }
}
