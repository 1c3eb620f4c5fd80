/*
 * Forwards each invocation straight to the supplied dismiss callback, adding nothing.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message

internal class NoRegisteredAccountDialogDismissAction(
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }

}
