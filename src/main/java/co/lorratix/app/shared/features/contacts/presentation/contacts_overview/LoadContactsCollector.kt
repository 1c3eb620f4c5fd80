/*
 * Stores each loaded contact list in the helper's contactsWithFlagsSupportFlow value.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

class LoadContactsCollector(
    private val helper: ContactsHelper,
) {
    suspend operator fun invoke(valueList: List<ContactDetailWrapper>) {
        // An empty list is skipped, so the previously stored contacts stay in place and are not
        // cleared.
        if (valueList.isNotEmpty()) {
            helper.contactsWithFlagsSupportFlow.value = valueList
        }

    }

}
