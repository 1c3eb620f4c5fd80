/*
 * Captures a phone number at construction and passes it to onNumberSelected on each invoke, which
 * gives a no-argument callback.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message

import co.lorratix.app.features.contacts.domain.model.AndroidPhoneNumber

internal class ShowContactPickerNewMessageAction(
    private val onNumberSelected: (AndroidPhoneNumber) -> Unit,
    private val phoneNumber: AndroidPhoneNumber
) : () -> Unit {
    override fun invoke() {
        onNumberSelected(phoneNumber)
    }
}
