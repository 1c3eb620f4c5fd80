/*
 * Resets the contact selection on the view model by clearing both the contact URI and the contact,
 * then opens the contact list.
 */
package co.lorratix.app.shared.features.location.presentation

import co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageViewModel

internal class ShareETAScreenClearContactAction(private val viewModel: NewFlagsMessageViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.contactUri = null
        viewModel.contact = null
        // Navigation runs only after both fields are null, so the list opens with no contact
        // selected.
        navigateToContactList(viewModel)
    }
}
