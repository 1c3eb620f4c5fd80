/*
 * Turns each list of notification id/type pairs from an upstream flow into looked-up notifications
 * for a downstream collector.
 */
package co.lorratix.app.shared.features.messages.data.data_source

import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.model.NotificationIdTypePair
import kotlinx.coroutines.flow.FlowCollector

private class AllNotificationsCollector<T>(
    private val collector: FlowCollector<List<NotificationWithRelation>>,
    private val dao: InputsDao,
) : FlowCollector<List<T>> {
    override suspend fun emit(value: List<T>) {
        // Emission suspends until the dao lookup returns, so downstream gets one result per
        // upstream list, in the same order.
        collector.emit(dao.getTypedNotificationsById(value as List<NotificationIdTypePair>))
    }
}
