/*
 * Events a contacts screen sends to its view model: reading the available contacts, filtering them
 * by a type label, and clicking one by its uri.
 */
package co.lorratix.app.shared.features.contacts.presentation.common

import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.voice.DialogRunner

sealed class ContactEvent : ViewModelEvent() {
    data class ReadAvailableContacts(
        val dialogRunner: DialogRunner,
        val onContactSelect: (contactDetailWrapper: ContactDetailWrapper) -> Unit,
    ) : ContactEvent()

    data class FilterContacts(val typeLabel: String): ContactEvent()
    data class ClickedContact(val uri: String): ContactEvent()
}
