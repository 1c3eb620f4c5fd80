/*
 * Keeps contacts whose name matches a word-prefix query, ignoring case, and returns them sorted by
 * lowercased name through NameOrderComparator.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

// Keeps contacts where every word of the query is a prefix of some word of the name.
internal fun FilterByName(contacts: List<ContactDetailWrapper>, query: String): List<ContactDetailWrapper> {
    val result: MutableCollection<ContactDetailWrapper> = mutableListOf()
    contactsFilter@ for (contact in contacts) {
        // Repeated spaces yield empty tokens, which prefix every word, so a blank query keeps all
        // named contacts.
        for (queryToken in query.trim().split(" ")) {
            var isMatchingName = false
            // A null name drops the contact outright; e.g. "jo sm" keeps "John Smith".
            nameTokenCheck@ for (nameToken in (contact.name ?: continue@contactsFilter).trim().split(" ")) {
                if (nameToken.lowercase().startsWith(queryToken.lowercase())) {
                    isMatchingName = true
                    break@nameTokenCheck
                }
            }
            if (!isMatchingName) {
                continue@contactsFilter
            }
        }
        result.add(contact)
    }
    return result.sortedWith(NameOrderComparator())
}
