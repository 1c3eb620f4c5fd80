/*
 * Re-emits each upstream notification list as a new list, so collectors keep a snapshot that later
 * changes to the upstream list don't reach.
 */
package co.lorratix.app.shared.receiver

import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CopiedNotificationsFlow(
    private val upstream: Flow<List<NotificationWithRelation>>
) : Flow<List<NotificationWithRelation>> {
    override suspend fun collect(collector: FlowCollector<List<NotificationWithRelation>>) {
        upstream.collect(object : FlowCollector<List<NotificationWithRelation>> {
            override suspend fun emit(value: List<NotificationWithRelation>) {
                // Shallow copy: the list is new, but its elements are shared.
                collector.emit(value.toList())
            }
        })
    }
}
