/*
 * Runs the confirm callback and then the dismiss callback, so confirming also dismisses.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message

internal class NoRegisteredAccountDialogConfirmAction(
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onConfirm()
        onDismiss()
    }

}
