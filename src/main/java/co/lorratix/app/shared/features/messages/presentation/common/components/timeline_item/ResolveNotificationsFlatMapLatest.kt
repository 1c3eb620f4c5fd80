/*
 * Connects the model's notification lists to a collector, copying each list and then resolving its
 * system notifications.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ResolveNotificationsFlatMapLatest(
    private val model: TimelineItemViewModel,
) {
    suspend operator fun invoke(
        collector: FlowCollector<List<NotificationWithRelation>>,
        value: Int,
    ) = model.fetchNotifications().let { upstream ->
        NotificationListCopyFlow(upstream)
    }.let { copied ->
        ResolvedNotificationsFlow(copied, model)
    }.let { resolved ->
        collector.emitAll(resolved)
    }
}
