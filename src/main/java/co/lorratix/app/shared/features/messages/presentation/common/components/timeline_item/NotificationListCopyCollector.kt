/*
 * Wraps a downstream collector so that it receives a fresh list for each emission.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import kotlinx.coroutines.flow.FlowCollector

class NotificationListCopyCollector(
    private val downstream: FlowCollector<List<NotificationWithRelation>>,
) : FlowCollector<List<NotificationWithRelation>> {
    // Passes on a copy of each emitted list.
    override suspend fun emit(value: List<NotificationWithRelation>) {
        // toList builds a new list with the same elements, so later changes to a mutable source
        // list do not reach downstream.
        value.toList().let { list -> downstream.emit(list) }
    }
}
