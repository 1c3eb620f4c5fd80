/*
 * Fits Instagram's messaging-style notifications into the conversational pipeline. Raw messages
 * from the parent come back with the leading sender name removed. Senders are identified by their
 * Person key. getMessages then drops any message whose contact id ends with the intended-recipient
 * id found in the extras. Every message is typed Other, and the deep link always opens the direct
 * inbox.
 */
package co.lorratix.app.shared.features.messages.domain.strategy.instagram

import android.app.Notification.MessagingStyle
import android.content.Context
import co.lorratix.app.features.messages.domain.model.MessageWithSender
import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.model.MessageDataType
import co.lorratix.app.shared.features.messages.domain.strategy.ConversationalStrategy

class InstagramStrategy(context: Context): ConversationalStrategy(context) {
    override val packageName: String = "com.instagram.android"

    override fun getRawMessages(notification: Notification): List<MessagingStyle.Message> {
        val messages = super.getRawMessages(notification)
        return messages.map { message ->
            // Strip the "Sender: " prefix Instagram puts in front of the message text
            val text = message.senderPerson?.name?.let {
                // The text is rewritten only when it starts with the sender's name. With no sender
                // or no such prefix, text is null and the original message is kept.
                if (message.text.startsWith(it)) {
                    // The first colon-separated piece is dropped and the remaining pieces are
                    // rejoined with ":". Example: "Ann: hi: there" gives " hi: there", then "hi:
                    // there". A prefixed text with no colon leaves an empty string.
                    message.text.split(":").takeLast(message.text.split(":").size - 1).joinToString(":")
                        .trim()
                } else {
                    null
                }
            }

            if (text != null) {
                MessagingStyle.Message(
                    text,
                    message.timestamp,
                    message.senderPerson)
            } else {
                message
            }
        }.toMutableList()
    }

    override fun getDataType(flagsMessagePayload: String?): MessageDataType {
        return MessageDataType.Other
    }

    override fun getSenderId(
        notification: Notification,
        message:MessagingStyle.Message
    ): String {
        // Senders with no Person or no key all share the id "--".
        return message.senderPerson?.key
            ?: "--"
    }

    override fun getMessages(notification: Notification): List<MessageWithSender> {
        // Falls back to "-" when the raw notification or the extra is absent. In that case only
        // contacts whose uniqueId ends in "-" are filtered out.
        val intendedRecipientId = notification.raw?.notification?.extras?.getString("com.instagram.android.igns.logging.intended_recipient_id", "-") ?: "-"
        val messages = super.getMessages(notification).filterNot { messageWithSender -> messageWithSender.resolvedRemoteContact.remoteContact.uniqueId.endsWith(intendedRecipientId) }
        return messages
    }

    override fun buildDeepLinkUri(notificationWithRelation: NotificationWithRelation): String {
        return "instagram://direct-inbox"
    }
}
