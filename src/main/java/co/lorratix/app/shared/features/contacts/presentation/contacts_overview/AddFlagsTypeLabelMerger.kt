/*
 * Marks each device contact that also appears in the remote list by adding the flags type label.
 * The order and size of the device list stay the same.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

class AddFlagsTypeLabelMerger {
    suspend operator fun invoke(
        androidContactDetails: List<ContactDetailWrapper>,
        remoteContactDetails: List<ContactDetailWrapper>
    ): List<ContactDetailWrapper> {
        // Add the flags type label to each androidContact whose uri is also present in the remoteContacts list
        return androidContactDetails.map { androidContact ->
            if (remoteContactDetails.any { it.uri == androidContact.uri }) androidContact.copy(
                typeLabels = mutableSetOf(
                    *(androidContact.typeLabels.toTypedArray()),
                    SystemContact.TYPE_FLAGS
                )
            ) else androidContact
        }
    }
}
