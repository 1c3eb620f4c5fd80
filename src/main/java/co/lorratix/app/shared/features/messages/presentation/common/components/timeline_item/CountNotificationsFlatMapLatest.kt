/*
 * Forwards every notification count from the model's countNotifications flow to the given
 * collector.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class CountNotificationsFlatMapLatest(
    private val model: TimelineItemViewModel,
) {
    /**
     * emitAll returns only once the upstream flow completes or this coroutine is cancelled.
     */
    suspend operator fun invoke(
        collector: FlowCollector<Int>,
        value: Int,
    ) = model.countNotifications().let { upstream ->
        collector.emitAll(upstream)
    }
}
