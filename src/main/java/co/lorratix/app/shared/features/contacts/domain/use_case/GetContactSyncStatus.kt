/*
 * Exposes the repository's contact sync status as a flow of booleans, returned unchanged for
 * callers to collect.
 */
package co.lorratix.app.shared.features.contacts.domain.use_case

import co.lorratix.app.shared.features.contacts.domain.repository.ContactRepository
import kotlinx.coroutines.flow.Flow

class GetContactSyncStatus(private val repository: ContactRepository) {
    operator fun invoke(): Flow<Boolean> {
        return repository.getContactSyncStatus()
    }
}
