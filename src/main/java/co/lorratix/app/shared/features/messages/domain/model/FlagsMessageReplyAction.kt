package co.lorratix.app.shared.features.messages.domain.model

import co.lorratix.app.shared.features.flags.domain.model.FlagsMessage

/**
 * Describes the action of replying to a message.
 */
class FlagsMessageReplyAction(
    val flagsMessage: FlagsMessage,
) : MessageAction {
    /**
     * A fixed literal, so this title is not localised.
     */
    override val title: CharSequence = "Reply"
    override fun isFreeform() = true
}
