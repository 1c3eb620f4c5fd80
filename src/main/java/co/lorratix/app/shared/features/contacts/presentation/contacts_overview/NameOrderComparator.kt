/*
 * Orders contacts by name, ignoring case by lowercasing both sides; compareValues places null
 * names before any non-null name.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

internal class NameOrderComparator : Comparator<ContactDetailWrapper> {
    override fun compare(a: ContactDetailWrapper, b: ContactDetailWrapper): Int {
        return compareValues(a.name?.lowercase(), b.name?.lowercase())
    }
}
