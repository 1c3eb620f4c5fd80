/*
 * Draws the end of a lazy timeline list. It shows a centered row with a More button that sends a
 * load-more event to the view model, then any extra content the caller supplied. The end-of-list
 * flag is read from a Compose State, so the button appears or disappears when that state changes.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import co.lorratix.app.shared.features.messages.presentation.common.TimelineEvent
import co.lorratix.app.ui.theme.dimensions

internal class TimelineItemListFooter(
    private val afterListContent: @Composable (() -> Unit)?,
    private val isEndOfListState: State<Boolean>,
    private val viewModel: TimelineItemViewModel
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.dimensions.listItemPadding),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Reading value subscribes this composable to the state. Once the flag is true, the
            // padded row still renders, just with nothing inside it.
            if (!isEndOfListState.value) {
                TextButton(
                    onClick = {
                        viewModel.onEvent(TimelineEvent.LoadMore)
                    },
                ) {
                    Text(text = "More")
                }
            }
        }

        // Emitted after the row within the same list item. It is skipped when null.
        afterListContent?.invoke()
    }
}
