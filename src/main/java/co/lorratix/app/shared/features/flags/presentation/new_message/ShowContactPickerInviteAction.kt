/*
 * Binds one phone number to the invite callback, so a zero-argument handler can invite that
 * specific contact.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message

import co.lorratix.app.features.contacts.domain.model.AndroidPhoneNumber

internal class ShowContactPickerInviteAction(
    private val onInviteClick: (AndroidPhoneNumber) -> Unit,
    private val phoneNumber: AndroidPhoneNumber
) : () -> Unit {
    override fun invoke() {
        onInviteClick(phoneNumber)
    }
}
