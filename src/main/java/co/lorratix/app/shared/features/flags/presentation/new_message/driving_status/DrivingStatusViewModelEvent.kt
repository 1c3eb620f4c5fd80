/*
 * Events the screen sends to the view model's onEvent. PhoneNumberSelected answers
 * ShowPhoneNumberSelector and adds that contact with the chosen number. DiscardMessage and
 * ErrorOccurred both leave contact selection when contacts exist, and the handler does not read
 * ErrorOccurred's message.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.driving_status

import co.lorratix.app.features.contacts.domain.model.AndroidPhoneNumber
import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

sealed class DrivingStatusViewModelEvent : ViewModelEvent() {
    data class PhoneNumberSelected(
        val phoneNumber: AndroidPhoneNumber,
        val contact: ContactDetailWrapper,
        val systemContact: SystemContact?
    ) : DrivingStatusViewModelEvent()

    data class ErrorOccurred(val message: String) : DrivingStatusViewModelEvent()
    data object DiscardMessage : DrivingStatusViewModelEvent()
}
