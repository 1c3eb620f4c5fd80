package co.lorratix.app.shared.features.location.presentation

import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageWithType
import co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageEvent
import co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageViewModel

private class ShareETAScreenSendMessageAction(private val viewModel: NewFlagsMessageViewModel) :
    (FlagsMessageWithType) -> Unit {
    override fun invoke(etaMessage: FlagsMessageWithType) {
        // Sets goBack false and navigateAway true explicitly, unlike the timeout screen's send,
        // which leaves both at their SendMessage defaults.
        viewModel.onEvent(
            NewFlagsMessageEvent.SendMessage(
                flagsMessageWithType = etaMessage,
                goBack = false,
                navigateAway = true
            )
        )
    }
}
