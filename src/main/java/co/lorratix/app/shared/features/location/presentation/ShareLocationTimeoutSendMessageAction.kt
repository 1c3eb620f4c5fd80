/*
 * Sends a message by wrapping it in a send-message event for the view model. The message is passed
 * on unchanged.
 */
package co.lorratix.app.shared.features.location.presentation

import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageWithType
import co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageEvent
import co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageViewModel

internal class ShareLocationTimeoutSendMessageAction(
    private val viewModel: NewFlagsMessageViewModel,
) : (FlagsMessageWithType) -> Unit {
    override fun invoke(request: FlagsMessageWithType) {
        // All sending work, including any failure handling, is left to the view model's event
        // processing.
        viewModel.onEvent(
            NewFlagsMessageEvent.SendMessage(
                message = request
            )
        )
    }
}
