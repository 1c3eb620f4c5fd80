/*
 * Wraps an upstream flow so that each emission passes through a TimelineItemsCollector, which
 * turns it into a sorted list of message items.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

import co.lorratix.app.shared.features.messages.domain.model.MessageItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TimelineItemsFlow(private val upstream: Flow<Any?>, private val viewModel: TimelineItemViewModel) : Flow<List<MessageItem>> {
    override suspend fun collect(collector: FlowCollector<List<MessageItem>>) {
        // Each collect call builds a new collector, and all of them share the same view model.
        upstream.collect(TimelineItemsCollector(collector, viewModel))
    }
}
