/*
 * Adapts a view model into a function of a message item that reports clicks on timeline items as
 * events.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

import co.lorratix.app.shared.features.messages.domain.model.MessageItem
import co.lorratix.app.shared.features.messages.presentation.common.TimelineEvent

class TimelineItemClickHandler(
    private val viewModel: TimelineItemViewModel
) : (MessageItem) -> Unit {
    override fun invoke(item: MessageItem) {
        // Each call wraps the clicked item in a ClickedTimelineItem event and passes it to
        // onEvent.
        viewModel.onEvent(TimelineEvent.ClickedTimelineItem(item))
    }
}
