package co.lorratix.app.features.messages.domain.model

import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact

/**
 * A Notification with its related rows: either its single sender (INotificationWithSender) or
 * its messages with their senders (INotificationWithMessagesAndSenders).
 */
interface NotificationWithRelation {
    val notification: Notification
    val participants: Set<ResolvedRemoteContact>
}
