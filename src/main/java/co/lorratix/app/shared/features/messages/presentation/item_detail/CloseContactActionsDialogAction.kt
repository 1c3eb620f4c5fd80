/*
 * Hides the contact actions dialog when called, by writing to a Boolean Compose state shared with
 * its owner.
 */
package co.lorratix.app.shared.features.messages.presentation.item_detail

import androidx.compose.runtime.MutableState

internal class CloseContactActionsDialogAction(
    private val contactActionsDialogState: MutableState<Boolean>,
): Function0<Unit> {

    override fun invoke() {
        // Assigning instead of toggling means repeated calls leave the dialog closed.
        contactActionsDialogState.value = false
    }

}
