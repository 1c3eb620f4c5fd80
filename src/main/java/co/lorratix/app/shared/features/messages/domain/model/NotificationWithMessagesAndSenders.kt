/*
 * Room relation result that joins a notification with every message whose notificationId column
 * matches its own. Each message comes back paired with its sender, and the whole result is
 * Serializable.
 */
package co.lorratix.app.shared.features.messages.domain.model

import androidx.room.Embedded
import androidx.room.Relation
import co.lorratix.app.features.messages.domain.model.INotificationWithMessagesAndSenders
import co.lorratix.app.features.messages.domain.model.Message
import co.lorratix.app.features.messages.domain.model.MessageWithSender
import co.lorratix.app.features.messages.domain.model.Notification

import java.io.Serializable

data class NotificationWithMessagesAndSenders(
    @Embedded override val notification: Notification,
    @Relation(entity = Message::class, parentColumn = "notificationId", entityColumn = "notificationId")
    override val messages: List<MessageWithSender>,
) : INotificationWithMessagesAndSenders,
    Serializable
