package co.lorratix.app.shared.features.messages.domain.model

import co.lorratix.app.features.messages.domain.model.INotificationWithMessagesAndSenders
import co.lorratix.app.features.messages.domain.model.MessageWithSender
import co.lorratix.app.features.messages.domain.model.Notification

import java.io.Serializable

/**
 * Java serialization also needs the Notification and every MessageWithSender to be Serializable,
 * or it throws NotSerializableException.
 */
data class NotificationWithMessagesAndSenders(
    override val notification: Notification,
    override val messages: List<MessageWithSender>,
) : INotificationWithMessagesAndSenders,
    Serializable
