/*
 * Reports a chosen phone number to the view model and then closes the number picker.
 */
package co.lorratix.app.shared.features.location.presentation

import androidx.compose.runtime.MutableState
import co.lorratix.app.features.contacts.domain.model.AndroidPhoneNumber
import co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageEvent
import co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageViewModel

internal class ShareETAScreenPhoneNumberSelectedAction(
    private val viewModel: NewFlagsMessageViewModel,
    private val phoneNumber: AndroidPhoneNumber,
    private val shouldShowPhoneNumberPicker: MutableState<Boolean>,
) : () -> Unit {
    /**
     * The selection event goes out first, so the number is recorded before the picker closes.
     */
    override fun invoke() {
        viewModel.onEvent(
            NewFlagsMessageEvent.PhoneNumberSelected(
                phoneNumber = phoneNumber
            )
        )
        // Writing this Compose MutableState recomposes whatever reads it. That is how the picker
        // is hidden.
        shouldShowPhoneNumberPicker.value = false
    }
}
