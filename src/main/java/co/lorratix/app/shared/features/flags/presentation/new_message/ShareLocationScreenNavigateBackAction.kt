/*
 * Sends the generic NavigateBack event to the view model; the back navigation itself happens in
 * that event's handler.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message

import co.lorratix.app.shared.core.ViewModelEvent

internal class ShareLocationScreenNavigateBackAction(
    private val viewModel: NewFlagsMessageViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(
            event = ViewModelEvent.NavigateBack
        )
    }
}
