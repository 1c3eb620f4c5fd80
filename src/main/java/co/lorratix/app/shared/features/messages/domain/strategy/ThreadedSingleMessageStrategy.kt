/*
 * Turns one notification into a one-item message list. The message takes its timestamp from
 * lastUpdatedAt and its body from the notification text. It is then wrapped with the
 * notification's profile id and the underlying Android notification to become a MessageWithSender.
 */
package co.lorratix.app.shared.features.messages.domain.strategy

import android.content.Context

import co.lorratix.app.features.messages.domain.model.Message
import co.lorratix.app.features.messages.domain.model.MessageWithSender
import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.shared.features.messages.domain.model.MessageWithSenderBuilder

/**
 * Conversational strategy that turns a notification into a single message.
 */
abstract class ThreadedSingleMessageStrategy(context: Context) : ConversationalStrategy(context) {

    override fun getMessages(
        notification: Notification
    ): List<MessageWithSender> {
        val messages = listOf(
            Message.Builder()
                .setTimestamp(notification.lastUpdatedAt)
                .setBody(notification.text.toString())
                .build()
        )

        // checkNotNull throws IllegalStateException when the strategy has no context, and raw!!
        // throws when the notification has no raw Android notification.
        val builder = MessageWithSenderBuilder(checkNotNull(context), notification.packageName)

        return listOf(builder
            .setRemoteProfileId(notification.profileId)
            .setMessage(messages.first(), notification.raw!!.notification)
            .build())
    }
}
