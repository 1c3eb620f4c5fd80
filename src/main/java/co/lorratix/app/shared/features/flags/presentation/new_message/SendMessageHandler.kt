/*
 * Wraps the message it receives in a SendMessage event and hands that event to the view model, so
 * this object can serve as a send callback.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message

import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageWithType

internal class SendMessageHandler(
    private val viewModel: NewFlagsMessageViewModel
) : (FlagsMessageWithType) -> Unit {
    override fun invoke(messageToSend: FlagsMessageWithType) {
        viewModel.onEvent(NewFlagsMessageEvent.SendMessage(messageToSend))
    }
}
