/*
 * Defines the closed set of ViewModelEvent subclasses used around composing a new flags message.
 * It covers sending with options, error text, dialog prompts for ETA and location sharing, contact
 * or phone selection, discarding, and opening app settings.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message

import android.net.Uri
import co.lorratix.app.features.contacts.domain.model.AndroidPhoneNumber
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.voice.DialogRunner
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageWithType

/**
 * Being sealed, a when-expression over these events can be exhaustive without an else branch.
 */
sealed class NewFlagsMessageEvent : ViewModelEvent() {
    /**
     * By default a send asks for a draft and does not navigate back on dismiss.
     */
    data class SendMessage(
        val message: FlagsMessageWithType,
        val createDraft: Boolean = true,
        val navigateBackOnDismiss: Boolean = false
    ) :
        NewFlagsMessageEvent()

    data class ErrorOccurred(val message: String) : NewFlagsMessageEvent()
    /**
     * Each sharing prompt event carries its own DialogRunner.
     */
    data class ETASharingAskToRequest(val dialogRunner: DialogRunner) : NewFlagsMessageEvent()
    data class ETASharingAskForArrival(val dialogRunner: DialogRunner) : NewFlagsMessageEvent()
    data class ETASharingAskForSendArrival(val dialogRunner: DialogRunner) : NewFlagsMessageEvent()
    data class LocationSharingAskToRequest(val dialogRunner: DialogRunner) : NewFlagsMessageEvent()
    data class LocationSharingAskForDuration(val dialogRunner: DialogRunner) :
        NewFlagsMessageEvent()

    /**
     * The uri is nullable, so handlers must accept a selection with no uri.
     */
    data class ContactSelected(val uri: Uri?) : NewFlagsMessageEvent()

    data class PhoneNumberSelected(val phoneNumber: AndroidPhoneNumber) : NewFlagsMessageEvent()

    /**
     * These data objects hold no state, so each is a single shared instance.
     */
    data object DiscardMessage : NewFlagsMessageEvent()
    data object OpenAppSettingsScreen : NewFlagsMessageEvent()
}
