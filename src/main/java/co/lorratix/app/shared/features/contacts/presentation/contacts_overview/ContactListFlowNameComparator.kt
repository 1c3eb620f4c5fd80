/*
 * Orders contact wrappers by name without regard to letter case by lowercasing both names before
 * comparing them.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

class ContactListFlowNameComparator : Comparator<ContactDetailWrapper> {
    override fun compare(o1: ContactDetailWrapper, o2: ContactDetailWrapper): Int {
        val name1 = o1.name?.lowercase()
        val name2 = o2.name?.lowercase()
        // compareValues puts a null name before any non-null name, and two null names compare as
        // equal.
        return compareValues(name1, name2)
    }
}
