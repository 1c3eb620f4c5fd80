/*
 * Shows the contact details dialog when called, by setting a shared Boolean Compose state to true.
 */
package co.lorratix.app.shared.features.messages.presentation.item_detail

import androidx.compose.runtime.MutableState

internal class OpenContactDetailsDialogAction(
    private val contactDetailsDialogState: MutableState<Boolean>,
): Function0<Unit> {

    override fun invoke() {
        // Assigning instead of toggling means repeated calls leave the dialog open.
        contactDetailsDialogState.value = true
    }

}
