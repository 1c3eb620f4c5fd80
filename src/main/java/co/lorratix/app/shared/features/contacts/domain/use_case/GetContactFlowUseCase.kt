/*
 * Streams a contact from the repository, skipping nulls, and attaches the system contact found by
 * its URI when input use cases are given. Both overloads, keyed by ID or by URI, run the same
 * pipeline and emit the repository object itself, mutated.
 */
package co.lorratix.app.shared.features.contacts.domain.use_case

import android.net.Uri
import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.shared.features.contacts.domain.repository.ContactRepository
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transform

class GetContactFlowUseCase(private val repository: ContactRepository) {
    operator fun invoke(
        contactId: String,
        inputUseCases: InputUseCases? = null
    ): Flow<AndroidContactData> {
        val contactDataFlow = repository.getContactFlow(contactId).filterNotNull()
        val systemContactFlow = contactDataFlow.transform {
            if (inputUseCases != null) {
                // Every emitted contact must carry a non-null uri here, or this throws.
                emit(inputUseCases.getSystemContactFlow(it.uri!!))
            } else {
                emit(flowOf(null))
            }
        }.flatMapLatest { it }
        // combine emits once both sides have emitted, then on either change; with no inputUseCases
        // the second side is a single null.
        return combine(contactDataFlow, systemContactFlow) { contactData, systemContact ->
            if (systemContact != null) {
                // A null system contact leaves any earlier value in place rather than clearing it.
                contactData.systemContact = systemContact
            }
            contactData
        }
    }

    operator fun invoke(
        uri: Uri,
        inputUseCases: InputUseCases? = null
    ): Flow<AndroidContactData> {
        val contactDataFlow = repository.getContactFlow(uri).filterNotNull()
        val systemContactFlow = contactDataFlow.transform {
            if (inputUseCases != null) {
                emit(inputUseCases.getSystemContactFlow(it.uri!!))
            } else {
                emit(flowOf(null))
            }
        }.flatMapLatest { it }
        return combine(contactDataFlow, systemContactFlow) { contactData, systemContact ->
            if (systemContact != null) {
                contactData.systemContact = systemContact
            }
            contactData
        }
    }
}
