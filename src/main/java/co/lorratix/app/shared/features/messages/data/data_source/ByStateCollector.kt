/*
 * Wraps a downstream collector so that each list of id/type pairs emitted upstream reaches it as
 * notifications loaded through the dao.
 */
package co.lorratix.app.shared.features.messages.data.data_source

import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.model.NotificationIdTypePair
import kotlinx.coroutines.flow.FlowCollector

private class ByStateCollector<T>(
    private val collector: FlowCollector<List<NotificationWithRelation>>,
    private val dao: InputsDao,
) : FlowCollector<List<T>> {
    override suspend fun emit(value: List<T>) {
        // The lookup finishes before the next upstream emission is handled, so results keep the
        // upstream order.
        collector.emit(dao.getTypedNotificationsById(value as List<NotificationIdTypePair>))
    }
}
