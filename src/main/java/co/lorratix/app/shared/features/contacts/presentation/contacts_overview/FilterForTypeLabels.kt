/*
 * Keeps contacts whose typeLabels contain the given label, or every contact when the label is
 * SystemContact.TYPE_ALL, sorted by TypeLabelNameOrderComparator.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

internal fun FilterForTypeLabels(contacts: List<ContactDetailWrapper>, typeLabel: String): List<ContactDetailWrapper> {
    val filteredList: MutableCollection<ContactDetailWrapper> = mutableListOf()
    for (contactDetailWrapper in contacts) {
        // The TYPE_ALL test comes first, so contacts with no labels still pass under it.
        if (typeLabel != SystemContact.Companion.TYPE_ALL && !contactDetailWrapper.typeLabels.contains(typeLabel)) {
            continue
        } else {
            filteredList.add(contactDetailWrapper)
        }
    }
    return filteredList.sortedWith(TypeLabelNameOrderComparator())
}
