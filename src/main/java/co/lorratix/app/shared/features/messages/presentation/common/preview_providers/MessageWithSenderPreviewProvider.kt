/*
 * Supplies one preview message paired with a sample sender: the message comes from
 * MessagePreviewProvider.buildMessage and the contact from buildResolvedRemoteContact.
 */
package co.lorratix.app.shared.features.messages.presentation.common.preview_providers

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import co.lorratix.app.features.messages.domain.model.MessageWithSender

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

data class MessageWithSenderPreviewProvider(
    override val values: Sequence<MessageWithSender> = sequenceOf(
        buildMessageWithSender()
    )
) : PreviewParameterProvider<MessageWithSender> {

    companion object {
        /**
         * This counter is separate from MessagePreviewProvider's. Body and timestamp are always
         * passed explicitly to buildMessage, so only this counter advances when defaults are used.
         */
        var counter = 0
        fun buildMessageWithSender(
            body: String = "Hello World $counter",
            timestamp: Long = System.currentTimeMillis() - counter++ * 60000,
            isRead: Boolean = true
        ) =
            MessageWithSender(
                MessagePreviewProvider.buildMessage(
                    body = body,
                    timestamp = timestamp,
                    isRead = isRead
                ), buildResolvedRemoteContact()
            )
    }
}
