/*
 * Carries a notification and its message list as a serializable data class for synchronization
 * events, converting to and from the plain INotificationWithMessagesAndSenders interface. The
 * companion factory copies both properties into a new instance, and the instance method turns it
 * back into an interface-only view.
 */
package co.lorratix.app.features.synchronization.session.documents.events

import co.lorratix.app.features.messages.domain.model.IMessageWithSender
import co.lorratix.app.features.messages.domain.model.INotificationWithMessagesAndSenders
import co.lorratix.app.features.messages.domain.model.Notification
import kotlinx.serialization.Serializable

@Serializable
data class ISerializableINotificationWithMessagesAndSenders
    (
    override val notification: Notification,
    override val messages: List<IMessageWithSender>
) : INotificationWithMessagesAndSenders {
    // The anonymous object forwards each getter to this instance, so it shares the same
    // references. It is not a data class, though: equality is by identity, and it has no
    // serializer.
    fun toNotificationWithMessagesAndSenders(): INotificationWithMessagesAndSenders {
        return object : INotificationWithMessagesAndSenders {
            override val notification: Notification
                get() = this@ISerializableINotificationWithMessagesAndSenders.notification
            override val messages: List<IMessageWithSender>
                get() = this@ISerializableINotificationWithMessagesAndSenders.messages
        }
    }

    companion object {
        /**
         * Use this before serializing: it copies the notification and the messages list reference
         * from any implementation, so the result gets data-class equality and the generated
         * serializer.
         */
        fun fromNotificationWithMessagesAndSenders(
            notificationWithMessagesAndSenders: INotificationWithMessagesAndSenders,
        ): ISerializableINotificationWithMessagesAndSenders {
            return ISerializableINotificationWithMessagesAndSenders(
                notification = notificationWithMessagesAndSenders.notification,
                messages = notificationWithMessagesAndSenders.messages
            )
        }
    }
}
