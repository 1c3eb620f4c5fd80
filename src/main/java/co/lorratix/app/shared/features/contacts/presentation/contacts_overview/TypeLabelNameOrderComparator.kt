/*
 * Orders contacts only by lowercased name, as NameOrderComparator does; compareValues puts null
 * names first, e.g. null before "adam".
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

internal class TypeLabelNameOrderComparator : Comparator<ContactDetailWrapper> {
    override fun compare(a: ContactDetailWrapper, b: ContactDetailWrapper): Int {
        return compareValues(a.name?.lowercase(), b.name?.lowercase())
    }
}
