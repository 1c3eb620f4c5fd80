/*
 * After a 100 ms wait, scrolls a lazy list either to the view model's pending target or to the
 * end.
 */
package co.lorratix.app.shared.features.memos.presentation.item_details

import androidx.compose.foundation.lazy.LazyListState

import co.lorratix.app.shared.features.flags.presentation.new_message.driving_status.ScrollItem

import kotlinx.coroutines.delay

import kotlin.math.max

private val scrollToItemAfterDelayL: suspend (NotesViewModel, LazyListState) -> Unit =
    { viewModel: NotesViewModel, lazyListState: LazyListState ->
        delay(100)
        // Without a pending scroll target, jump to the last item
        if (viewModel.scrollToItem !is ScrollItem.Scroll) {
            // max keeps the index at zero for an empty list; with 5 items the index is 4.
            lazyListState.scrollToItem(
                index = max(0, lazyListState.layoutInfo.totalItemsCount - 1),
            )
        } else {
            lazyListState.scrollToItem(
                index = viewModel.scrollToItem.idx,
            )
            // Clearing the target makes the next call fall back to the last item.
            viewModel.resetScrollToItem()
        }
    }
