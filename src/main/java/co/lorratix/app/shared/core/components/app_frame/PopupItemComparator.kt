/*
 * Orders popup items newest first by the lastUpdatedAt of their wrapped notification, the same
 * rule as LastUpdatedDescendingComparator.
 */
package co.lorratix.app.shared.core.components.app_frame

import kotlin.comparisons.compareValues

object PopupItemComparator : Comparator<AppFramePopupItem> {
    override fun compare(a: AppFramePopupItem, b: AppFramePopupItem): Int =
        compareValues(b.notification.notification.lastUpdatedAt, a.notification.notification.lastUpdatedAt)
}
