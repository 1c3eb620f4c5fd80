/*
 * Defines the closed set of events the show-contact screen sends to its view model. Because the
 * class is sealed, a when over ShowContactEvent can cover every case without an else branch.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact

import android.net.Uri
import co.lorratix.app.features.contacts.domain.model.RemoteContact
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.features.messages.domain.model.MessageItem

sealed class ShowContactEvent : ViewModelEvent() {

    class ViewContactInputsEvent(val uri: String) : ShowContactEvent()

    class ToggleKeyContact(val label: String) : ShowContactEvent()

    /**
     * packageName defaults to null, so callers may pass only a uri.
     */
    class TriggerItemAction(val uri: String, val packageName: String? = null) :
        ShowContactEvent()

    class TriggerPhoneCall(val phoneNumber: String) : ShowContactEvent()

    class TriggerNewFlagsMessage(val phoneNumber: String) : ShowContactEvent()

    /**
     * As a data class, two events holding equal items compare equal, whereas the plain-class
     * events compare by identity.
     */
    data class ClickedRecentMessageItem(val item: MessageItem) : ShowContactEvent()

    data object StartContactLinkage : ShowContactEvent()

    class ClearContactLinkage(val remoteContact: RemoteContact) : ShowContactEvent()

    /**
     * uri is nullable, so handlers of this event must cover null.
     */
    class CompleteContactLinkage(val uri: Uri?) : ShowContactEvent()

    data object PermissionsResultReceived : ShowContactEvent()
}
