/*
 * Works as a filter predicate over notifications with senders. It checks its three conditions in
 * order and stops at the first one that fails.
 */
package co.lorratix.app.shared.core.components.app_frame

import co.lorratix.app.core.util.getTimestampFromMidnight
import co.lorratix.app.shared.features.flags.presentation.new_message.driving_status.toUniqueDriverStatusId
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender

// Keeps flag notifications updated since midnight that are not in the ignore set
class IgnoredNotificationPredicate(
    private val notificationIdsToIgnore: Set<String>
) : (NotificationWithSender) -> Boolean {
    /**
     * The ignore set must hold ids in toUniqueDriverStatusId form, because notificationId is
     * converted before lookup. The comparison is strict, so a notification whose lastUpdatedAt
     * equals the midnight timestamp is rejected.
     */
    override fun invoke(it: NotificationWithSender): Boolean =
        it.notification.flagsMessagePayload != null &&
                !notificationIdsToIgnore.contains(it.notification.notificationId.toString().toUniqueDriverStatusId()) &&
                it.notification.lastUpdatedAt > getTimestampFromMidnight()
}
