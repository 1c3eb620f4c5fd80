/*
 * Orders notifications newest first by comparing lastUpdatedAt with the arguments swapped. For
 * example, timestamps 5 and 9 sort as 9, then 5.
 */
package co.lorratix.app.shared.core.components.app_frame

import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import kotlin.comparisons.compareValues

object LastUpdatedDescendingComparator : Comparator<NotificationWithSender> {
    override fun compare(a: NotificationWithSender, b: NotificationWithSender): Int =
        compareValues(b.notification.lastUpdatedAt, a.notification.lastUpdatedAt)
}
