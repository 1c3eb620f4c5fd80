/*
 * Filters each list emitted upstream by the query held in ContactsHelper, then forwards the result
 * downstream. With a null query every element passes, and the query is read on every emit, so a
 * changed query applies from the next list on.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper
import kotlinx.coroutines.flow.FlowCollector

class FilterForContactNamesByQueryCollector(private val downstream: FlowCollector<List<ContactDetailWrapper>>, private val state: ContactsHelper) : FlowCollector<List<ContactDetailWrapper>> {
    override suspend fun emit(value: List<ContactDetailWrapper>) {
        val filtered: MutableList<ContactDetailWrapper> = mutableListOf<ContactDetailWrapper>()
        for (i in value) {
            if (state.queryContactName != null) {
                // Spaces in the query act as wildcards; the words themselves are matched literally.
                val pattern = state.queryContactName!!.split(" ").joinToString(".*") { Regex.escape(it) }
                // The leading and trailing .* make this a substring test, so "jo sm" matches "John
                // Smith". A null name is tested as an empty string.
                if (!Regex(".*$pattern.*", RegexOption.IGNORE_CASE).matches(i.name ?: "")) {
                    continue
                }
            }
            filtered.add(i)
        }
        downstream.emit(filtered)
    }
}
