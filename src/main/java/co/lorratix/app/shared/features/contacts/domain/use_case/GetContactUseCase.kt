/*
 * Loads one contact from the repository, either by id or by Uri, and then links it to its system
 * contact. Both invoke overloads hand the loaded contact to assignSystemContact, which changes it
 * in place. A missing contact yields null and skips the linking step. When inputUseCases is not
 * given, the returned contact's systemContact is cleared.
 */
package co.lorratix.app.shared.features.contacts.domain.use_case

import android.net.Uri
import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.shared.features.contacts.domain.repository.ContactRepository
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases

class GetContactUseCase(
    private val repository: ContactRepository
) {
    suspend operator fun invoke(
        contactId: String,
        inputUseCases: InputUseCases? = null
    ): AndroidContactData? {
        return repository.getContact(contactId)?.also { androidContactData ->
            assignSystemContact(
                inputUseCases = inputUseCases,
                androidContactData = androidContactData
            )
        }
    }

    suspend operator fun invoke(
        uri: Uri?,
        inputUseCases: InputUseCases? = null
    ): AndroidContactData? {
        // A null uri returns null without querying the repository.
        return uri?.let { repository.getContact(it) }?.also { androidContactData ->
            assignSystemContact(
                inputUseCases = inputUseCases,
                androidContactData = androidContactData
            )
        }
    }

    private suspend fun assignSystemContact(
        inputUseCases: InputUseCases?,
        androidContactData: AndroidContactData
    ) {
        // The field is cleared here, so a contact object the repository returns again never keeps
        // a link from an earlier call.
        if (inputUseCases == null) {
            androidContactData.systemContact = null
            return
        }

        // getSystemContact is optional. If it is absent or finds nothing, systemContact ends up
        // null. The lookup key is the contact's uri as a string, and the back-reference is set on
        // the result of copy().
        val systemContact = inputUseCases.getSystemContact?.invoke(
            androidContactId = androidContactData.uri.toString()
        )?.copy()?.also { contact ->
            contact.androidContactData = androidContactData
        }

        androidContactData.systemContact = systemContact
    }
}
