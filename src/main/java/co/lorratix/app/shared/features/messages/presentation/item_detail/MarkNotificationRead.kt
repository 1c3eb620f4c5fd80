/*
 * Marks a notification as read in two steps: first markAsRead on the relation, then the message
 * stored for that notification id through inputUseCases.
 */
package co.lorratix.app.shared.features.messages.presentation.item_detail

import co.lorratix.app.features.messages.domain.model.NotificationWithRelation

internal suspend fun ItemDetailViewModel.markNotificationRead(
    relation: NotificationWithRelation,
    notificationId: Long,
) {
    markAsRead(relation)
    inputUseCases.markMessageOfNotificationRead(notificationId)
}
