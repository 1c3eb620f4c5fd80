/*
 * Wraps a downstream collector so that each emitted list goes through the model's
 * resolveSystemNotifications before it is passed on.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import kotlinx.coroutines.flow.FlowCollector

class ResolvedNotificationsCollector(
    private val downstream: FlowCollector<List<NotificationWithRelation>>,
    private val model: TimelineItemViewModel,
) : FlowCollector<List<NotificationWithRelation>> {
    override suspend fun emit(value: List<NotificationWithRelation>) {
        // The emission waits for resolveSystemNotifications to return, and only its result reaches
        // downstream.
        model.resolveSystemNotifications(value).let { list -> downstream.emit(list) }
    }
}
