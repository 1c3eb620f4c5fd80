/*
 * Forwards each emitted list of notification id/type pairs to the dao and passes the loaded
 * notifications to the wrapped collector.
 */
package co.lorratix.app.shared.features.messages.data.data_source

import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.model.NotificationIdTypePair
import kotlinx.coroutines.flow.FlowCollector

private class FilteredNotificationsCollector<T>(
    private val collector: FlowCollector<List<NotificationWithRelation>>,
    private val dao: InputsDao,
) : FlowCollector<List<T>> {
    override suspend fun emit(value: List<T>) {
        // Each call suspends on the lookup, so downstream receives exactly one list per upstream
        // list, in upstream order.
        collector.emit(dao.getTypedNotificationsById(value as List<NotificationIdTypePair>))
    }
}
