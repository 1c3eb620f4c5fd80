/*
 * A cold flow that copies each list from the upstream flow before passing it to its collector.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotificationListCopyFlow(
    private val upstream: Flow<List<NotificationWithRelation>>,
) : Flow<List<NotificationWithRelation>> {
    override suspend fun collect(collector: FlowCollector<List<NotificationWithRelation>>) {
        // Each collect call starts its own upstream collection, so every collector gets separate
        // copies.
        upstream.collect(NotificationListCopyCollector(collector))
    }
}
