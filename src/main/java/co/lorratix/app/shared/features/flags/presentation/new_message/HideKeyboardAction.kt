/*
 * Hides the software keyboard when invoked; if the controller is null, the call does nothing.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class HideKeyboardAction(
    private val keyboardController: SoftwareKeyboardController?
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
    }
}
