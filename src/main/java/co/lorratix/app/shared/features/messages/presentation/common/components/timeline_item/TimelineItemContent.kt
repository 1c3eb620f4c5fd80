/*
 * Renders one message item inside a box and routes clicks on it to the given view model.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

import co.lorratix.app.shared.core.components.message.MessageItemComponent
import co.lorratix.app.shared.features.messages.domain.model.MessageItem

@Composable
fun BoxScope.TimelineItemContent(
    item: MessageItem,
    viewModel: TimelineItemViewModel
) {
    // A new handler is created on each recomposition; it holds only the view model reference.
    val onClick = TimelineItemClickHandler(viewModel)
    // The handler is passed as the click callback, so the clicked item reaches the view model.
    MessageItemComponent(item = item, onClick = onClick)
}
