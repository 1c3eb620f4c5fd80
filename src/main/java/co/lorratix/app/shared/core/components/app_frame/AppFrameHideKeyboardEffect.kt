/*
 * Hides the software keyboard when invoked; a null controller makes it do nothing, and as a
 * suspend function it runs only from a coroutine.
 */
package co.lorratix.app.shared.core.components.app_frame

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class AppFrameHideKeyboardEffect(private val keyboardController: SoftwareKeyboardController?) {

    suspend operator fun invoke() {
        keyboardController?.hide()
    }
}
