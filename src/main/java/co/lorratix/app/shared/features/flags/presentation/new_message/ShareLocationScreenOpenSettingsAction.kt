/*
 * Forwards each invocation to the view model as OpenAppSettingsScreen; opening the settings screen
 * happens in its event handling.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message

import co.lorratix.app.shared.core.ViewModelEvent

internal class ShareLocationScreenOpenSettingsAction(
    private val viewModel: NewFlagsMessageViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(
            event = NewFlagsMessageEvent.OpenAppSettingsScreen
        )
    }
}
