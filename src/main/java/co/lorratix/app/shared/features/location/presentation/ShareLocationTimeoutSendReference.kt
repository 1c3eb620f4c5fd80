/*
 * Fits the view model's assistant send hook to a function type. The given send callback goes
 * straight to it.
 */
package co.lorratix.app.shared.features.location.presentation

import co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageViewModel

private class ShareLocationTimeoutSendReference(private val viewModel: NewFlagsMessageViewModel) :
    (() -> Unit) -> Unit {
    override fun invoke(onSend: () -> Unit) {
        viewModel.onAssistantSend(onSend)
    }
}
