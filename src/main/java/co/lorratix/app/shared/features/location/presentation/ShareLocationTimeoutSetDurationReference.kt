/*
 * Fits the view model's assistant duration hook to a function type. The Int callback is passed on
 * directly.
 */
package co.lorratix.app.shared.features.location.presentation

import co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageViewModel

private class ShareLocationTimeoutSetDurationReference(private val viewModel: NewFlagsMessageViewModel) :
    ((Int) -> Unit) -> Unit {
    override fun invoke(onDuration: (Int) -> Unit) {
        viewModel.onAssistantSetDuration(onDuration)
    }
}
