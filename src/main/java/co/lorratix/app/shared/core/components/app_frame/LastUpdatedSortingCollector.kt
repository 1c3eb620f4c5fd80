/*
 * Wraps a collector so each emitted notification list reaches it sorted newest lastUpdatedAt
 * first; equal values keep their incoming order.
 */
package co.lorratix.app.shared.core.components.app_frame

import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import kotlinx.coroutines.flow.FlowCollector

class SortingByLastUpdated(
    private val receiver: FlowCollector<List<NotificationWithRelation>>,
) : FlowCollector<List<NotificationWithRelation>> {
    override suspend fun emit(value: List<NotificationWithRelation>) =
        receiver.emit(
            value.sortedByDescending { it.notification.lastUpdatedAt },
        )
}
