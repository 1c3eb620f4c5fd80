/*
 * Binds a view model and one message item into a no-argument action that asks to toggle that
 * item's parked state.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

import co.lorratix.app.shared.features.messages.domain.model.MessageItem
import co.lorratix.app.shared.features.messages.presentation.common.TimelineEvent

class ToggleParkedAction(
    private val viewModel: TimelineItemViewModel,
    private val item: MessageItem
) : () -> Unit {
    override fun invoke() {
        // The item fixed at construction is sent on every call, so repeated calls send the same
        // event.
        viewModel.onEvent(TimelineEvent.ToggleParkedState(item))
    }
}
