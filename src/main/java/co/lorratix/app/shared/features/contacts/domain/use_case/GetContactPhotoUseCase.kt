/*
 * Fetches a contact's photo by ID in a suspending call, passing on the repository's bitmap or null
 * unchanged.
 */
package co.lorratix.app.shared.features.contacts.domain.use_case

import android.graphics.Bitmap
import co.lorratix.app.shared.features.contacts.domain.repository.ContactRepository

class GetContactPhotoUseCase(private val repository: ContactRepository) {
    suspend operator fun invoke(contactId: String): Bitmap? {
        return repository.getContactPhoto(contactId)
    }
}
