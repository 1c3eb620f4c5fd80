/*
 * Narrows a notification-with-relation to one that carries a single resolved sender, alongside the
 * participant set and the notification.
 */
package co.lorratix.app.shared.features.messages.domain.model

import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact
import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation

interface INotificationWithSender :
    NotificationWithRelation {
    override val participants: Set<ResolvedRemoteContact>
    val resolvedRemoteContact: ResolvedRemoteContact
    override val notification: Notification
}
