/*
 * Carries a notification, its sender contact and the set of participants as a serializable data
 * class for synchronization events. The companion factory copies all three properties out of any
 * INotificationWithSender into a new instance, and the instance method turns it back into a view
 * that only implements the interface.
 */
package co.lorratix.app.features.synchronization.session.documents.events

import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact
import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.shared.features.messages.domain.model.INotificationWithSender
import kotlinx.serialization.Serializable

@Serializable
data class ISerializableINotificationWithSender(
    override val notification: Notification,
    override val participants: Set<ResolvedRemoteContact>,
    override val resolvedRemoteContact: ResolvedRemoteContact
) : INotificationWithSender {
    /**
     * Each getter of the anonymous object reads this instance's property, so no data is copied.
     * The result has identity-based equals and no serializer, so it cannot be sent back through
     * kotlinx.serialization directly.
     */
    fun toINotificationWithSender(): INotificationWithSender {
        return object : INotificationWithSender {
            override val notification: Notification
                get() = this@ISerializableINotificationWithSender.notification
            override val resolvedRemoteContact: ResolvedRemoteContact
                get() = this@ISerializableINotificationWithSender.resolvedRemoteContact
            override val participants: Set<ResolvedRemoteContact>
                get() = this@ISerializableINotificationWithSender.participants
        }
    }

    companion object {
        fun fromINotificationWithSender(
            notificationWithSender: INotificationWithSender
        ): ISerializableINotificationWithSender {
            // Named arguments make the constructor order irrelevant here. The participants set is
            // passed by reference, not copied.
            return ISerializableINotificationWithSender(
                notification = notificationWithSender.notification,
                resolvedRemoteContact = notificationWithSender.resolvedRemoteContact,
                participants = notificationWithSender.participants
            )
        }
    }
}
