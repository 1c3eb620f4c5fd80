/*
 * Looks up a system contact flow by a string uri through the input repository; emissions are
 * nullable and passed on unchanged.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository
import kotlinx.coroutines.flow.Flow

class GetSystemContactFlowUseCase(private val repository: InputRepository) {
    operator fun invoke(uri:String): Flow<SystemContact?> {
        return repository.getSystemContactFlow(uri)
    }
}
