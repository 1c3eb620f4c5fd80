/*
 * Defines the closed set of events that an item-detail screen sends to its view model, with each
 * subtype carrying only the data that event needs; because the class is sealed, a Kotlin when over
 * it can cover every case.
 */
package co.lorratix.app.shared.features.messages.presentation.item_detail

import android.net.Uri
import co.lorratix.app.features.contacts.domain.model.AndroidPhoneNumber
import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact
import co.lorratix.app.features.messages.domain.model.Summarizable
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.voice.DialogRunner
import co.lorratix.app.shared.features.messages.domain.model.MessageAction

sealed class ItemDetailEvent: ViewModelEvent() {
    /**
     * Both ids default to null, so callers pass whichever id they have, and nothing here requires
     * that either one be set.
     */
    class NavigateToContactDetails(val androidContactId: String? = null, val remoteContactId: Long? = null) : ItemDetailEvent()
    /**
     * Unlike the other fields, notificationId has no default, so every caller must pass it, even
     * if only as null.
     */
    class NavigateToLocationMapScreen(val latitude: Double? = null, val longitude: Double? = null, val senderName: String? = null,  val notificationId: Long?): ItemDetailEvent()
    class SelectPhoneNumber(val phoneNumber: AndroidPhoneNumber): ItemDetailEvent()

    object ToggleItemParkedStatus : ItemDetailEvent()
    object CancelContactLinkage : ItemDetailEvent()
    object ClearContactLinkage : ItemDetailEvent()
    /**
     * The uri is nullable, so a handler must allow for completion without one.
     */
    data class CompleteContactLinkage(val uri: Uri?) : ItemDetailEvent()

    data class StartContactLinkage(val contact: ResolvedRemoteContact?): ItemDetailEvent()
    data class ContactSelected(val contact: ResolvedRemoteContact): ItemDetailEvent()
    object AllocateContact: ItemDetailEvent()
    object OpenExternalApp: ItemDetailEvent()
    object DeleteLatestItem: ItemDetailEvent()

    object NavigateToRegistrationScreen: ItemDetailEvent()
    data class TriggerAction(val action: MessageAction, val value: String? = null): ItemDetailEvent()
    data class ExpandAction(val action: MessageAction): ItemDetailEvent()
    object CancelAction: ItemDetailEvent()
    object NavigateToShareLocationScreen : ItemDetailEvent()
    object NavigateToShareETAScreen : ItemDetailEvent()
    object PermissionsResultReceived : ItemDetailEvent()
    object PermissionDenied : ItemDetailEvent()
    /**
     * As a plain class rather than a data class, two events holding the same runner are not equal.
     */
    class NewFlagMessage(val dialogRunner: DialogRunner) : ItemDetailEvent()

    data class OpenLink(val link: String, val linkType: Summarizable.LinkType) : ItemDetailEvent()
}
