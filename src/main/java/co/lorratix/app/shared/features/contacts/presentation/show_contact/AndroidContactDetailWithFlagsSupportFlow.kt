/*
 * Adds the flags type label to a contact wrapper when any of its phone entries appears in the
 * registered list, and otherwise returns the wrapper unchanged.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact

import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

internal suspend fun androidContactDetailWithFlagsSupportFlow(
    current: ContactDetailWrapper,
    phones: Map<String, String>,
    registered: List<String>
): ContactDetailWrapper {
    if (phones.isNotEmpty()) {
        // This matches on map values, not keys: {"a" to "1"} with registered ["1"] counts as
        // registered.
        val anyRegistered = phones.entries.any { entry ->
            registered.contains(entry.value)
        }
        if (anyRegistered) {
            return current.copy(typeLabels = mutableSetOf(*current.typeLabels.toTypedArray(), SystemContact.TYPE_FLAGS))
        }
    }
    return current
}
