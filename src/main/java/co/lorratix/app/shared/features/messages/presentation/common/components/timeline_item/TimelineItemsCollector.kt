/*
 * Turns each upstream list of notifications into a sorted, de-duplicated list of message items for
 * the downstream collector. The view model first collates the notifications and resolves contact
 * photos; the result is then de-duplicated by identifier and sorted with the message items
 * comparator. Along the way it may replace the view model's first-item state.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.model.MessageItem

import kotlinx.coroutines.flow.FlowCollector

internal class TimelineItemsCollector<T>(private val downstream: FlowCollector<List<MessageItem>>, private val viewModel: TimelineItemViewModel) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // This cast is unchecked: a value that is not a List throws ClassCastException here, and a
        // list of other element types fails later, in the view model.
        val messages = value as List<NotificationWithRelation>
        val mergedFlow = viewModel.collateTimelineItems(messages)
        val contactPhotoAddedFlow = viewModel.resolveContactPhotos(mergedFlow)
        // An empty list gives null here, so the first-item state is left unchanged.
        val firstMessageItem = contactPhotoAddedFlow.firstOrNull()
        // Republish the first item only when its notification differs from the current one
        if (firstMessageItem?.notification?.notificationId != null && (viewModel._firstMessageItemFlow.value?.messages?.firstOrNull()?.message?.notificationId !=
                    firstMessageItem.notification?.notificationId)
        ) {
            viewModel._firstMessageItemFlow.value = contactPhotoAddedFlow.firstOrNull()
        }

        // distinctBy keeps the first item seen for each identifier, so the sort only orders unique
        // entries.
        val uniqueFlow = contactPhotoAddedFlow.distinctBy { it.identifier }
        val downstreamFlow = uniqueFlow.sortedWith(TimelineItemViewModelMessageItemsComparator<T>())

        downstream.emit(downstreamFlow)
    }

}
