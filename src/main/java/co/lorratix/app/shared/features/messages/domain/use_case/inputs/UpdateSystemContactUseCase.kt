/*
 * Saves a system contact by delegating to the repository's insertSystemContact, suspending until
 * it finishes and returning its result.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository

class UpdateSystemContactUseCase(private val repository: InputRepository) {
    suspend operator fun invoke(systemContact: SystemContact) = repository.insertSystemContact(systemContact)
}
