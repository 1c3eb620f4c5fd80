/*
 * A flow that collects its source through SortingByTimestamp, so every list arrives sorted newest
 * timestamp first, once per collect.
 */
package co.lorratix.app.shared.core.components.app_frame

import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SortedByTimestampFlow(
    private val path: Flow<List<NotificationWithRelation>>,
) : Flow<List<NotificationWithRelation>> {
    override suspend fun collect(collector: FlowCollector<List<NotificationWithRelation>>) =
        path.collect(SortingByTimestamp(collector))
}
