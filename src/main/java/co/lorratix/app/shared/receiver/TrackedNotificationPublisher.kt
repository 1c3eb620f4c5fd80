/*
 * After a short wait, filters the pending notifications by session and publishes them to the
 * system and the remote car as one batch.
 */
package co.lorratix.app.shared.receiver

import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import kotlinx.coroutines.delay

internal suspend fun publishTrackedNotifications(
    publisher: NotificationPublisher,
    notificationSet: MutableMap<Long, NotificationWithRelation>
) {
    // Short debounce so notifications arriving together are published as one batch
    delay(300)
    if (notificationSet.values.isNotEmpty()) {
        val filteredNotificationWithRelationList =
            publisher.notificationFilter.filterNotificationsBySession(notificationSet)
        publisher.publishNotificationsToSystem(filteredNotificationWithRelationList)
        publisher.carNotificationProcessor.publishNotificationsToRemoteCar(filteredNotificationWithRelationList)
        // The map is cleared only after both publish calls return, so a failure in either leaves
        // the entries in place.
        notificationSet.clear()
    }
}
