/*
 * Records, through the publisher's use cases, that a notification was published.
 */
package co.lorratix.app.shared.receiver

import co.lorratix.app.features.messages.domain.model.NotificationWithRelation

internal suspend fun markNotificationPublished(
    publisher: NotificationPublisher,
    notificationWithRelation: NotificationWithRelation
) {
    // A null notificationId means nothing is marked and no error is raised.
    notificationWithRelation.notification.notificationId?.let { notificationId ->
        publisher.inputUseCases.markNotificationAsPublished(notificationId = notificationId)
    }
}
