/*
 * A cold flow that runs each upstream list through the model's system-notification resolution
 * before handing it to the collector.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResolvedNotificationsFlow(
    private val upstream: Flow<List<NotificationWithRelation>>,
    private val model: TimelineItemViewModel,
) : Flow<List<NotificationWithRelation>> {
    override suspend fun collect(collector: FlowCollector<List<NotificationWithRelation>>) {
        // Every collect call creates a new resolving collector and starts a separate collection of
        // the upstream flow.
        upstream.collect(ResolvedNotificationsCollector(collector, model))
    }
}
