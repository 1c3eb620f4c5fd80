/*
 * Wraps the given location message in a SendMessage event for the view model. It behaves the same
 * as SendMessageHandler; only the parameter name differs.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message

import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageWithType

internal class ShareLocationScreenSendHandler(
    private val viewModel: NewFlagsMessageViewModel
) : (FlagsMessageWithType) -> Unit {
    override fun invoke(locationMessage: FlagsMessageWithType) {
        viewModel.onEvent(
            event = NewFlagsMessageEvent.SendMessage(
                message = locationMessage
            )
        )
    }
}
