/*
 * Stores an incoming item limit on the model, then forwards an end-of-list Boolean flow built from
 * the model's item count.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ItemLimitFlatMapLatest(
    private val model: TimelineItemViewModel,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Boolean>,
        value: Int,
    ) = model.apply { itemLimit = value }.let {
        model.itemCount
    }.let { flow -> TimelineItemViewModelIsEndOfListMapFlow(flow, model) }.let { upstream ->
        collector.emitAll(upstream)
    }
}
