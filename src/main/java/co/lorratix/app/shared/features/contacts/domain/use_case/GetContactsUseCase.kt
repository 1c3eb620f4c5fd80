/*
 * Streams the repository's contact set, optionally joined with the system contacts from
 * inputUseCases. Each time either flow emits, every Android contact is matched to a system contact
 * and gets that contact's filtered remote contacts. The same set is changed in place and emitted
 * again.
 */
package co.lorratix.app.shared.features.contacts.domain.use_case

import android.util.Log
import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.shared.features.contacts.domain.repository.ContactRepository
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GetContactsUseCase(
    private val repository: ContactRepository
) {
    operator fun invoke(): Flow<Set<AndroidContactData>> {
        return repository.getAll()
    }

    operator fun invoke(
        inputUseCases: InputUseCases,
    ): Flow<Set<AndroidContactData>> {
        val systemContactsFlow = inputUseCases.getAllSystemContacts()

        Log.d("GetContactsUseCase", "Fetching contacts...")

        // combine emits only after both flows have produced a value, then emits again on each
        // later change of either flow.
        return invoke().combine(systemContactsFlow) { androidContacts, systemContacts ->
            Log.d("GetContactsUseCase", "androidContacts: ${androidContacts.size}")
            Log.d("GetContactsUseCase", "systemContacts: ${systemContacts.size}")

            for (androidContact in androidContacts) {
                // The search is linear for each contact, and the first system contact whose
                // androidContactId equals the uri wins.
                val systemContact = systemContacts.find { systemContact -> systemContact.androidContactId == androidContact.uri }

                androidContact.systemContact = systemContact

                // remoteContacts is set only when a matched contact has an id. Otherwise it keeps
                // whatever it already held.
                systemContact?.systemContactId?.let { systemContactId ->
                    androidContact.remoteContacts = inputUseCases.getFilteredRemoteContacts(systemContactId)
                }
            }

            androidContacts
        }
    }
}
