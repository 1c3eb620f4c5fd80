/*
 * One-off screen events for the driving-status screen. The view model emits
 * ShowPhoneNumberSelector when a picked contact has several mobile numbers, with the choice coming
 * back as PhoneNumberSelected. It emits ShowNoRegisteredAccountDialog when sending without a flags
 * identifier.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.driving_status

import co.lorratix.app.features.contacts.domain.model.AndroidPhoneNumber
import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

sealed class DrivingStatusUIEvents : UIEvent() {
    data class ShowPhoneNumberSelector(
        val phoneNumbers: List<AndroidPhoneNumber>,
        val contact: ContactDetailWrapper,
        val systemContact: SystemContact?
    ) : DrivingStatusUIEvents()
    data object ShowFlagsContactScreen : DrivingStatusUIEvents()
    data object ShowNoRegisteredAccountDialog : DrivingStatusUIEvents()
}
