/*
 * After a 100 ms pause, scrolls to the index the view model requested and then clears that request
 * so it is not applied again. Without a request, it scrolls to the last item, and an empty list
 * clamps the target to 0.
 */
package co.lorratix.app.shared.features.memos.presentation.item_details

import androidx.compose.foundation.lazy.LazyListState

import co.lorratix.app.shared.features.flags.presentation.new_message.driving_status.ScrollItem

import kotlinx.coroutines.delay

import kotlin.math.max

private suspend fun scrollToReminderItem(
    viewModel: MemoDetailsViewModel,
    lazyListState: LazyListState,
) {
    delay(100)
    if (viewModel.scrollToItem !is ScrollItem.Scroll)
        lazyListState.scrollToItem(max(0, lazyListState.layoutInfo.totalItemsCount - 1))
    else {
        lazyListState.scrollToItem((viewModel.scrollToItem as ScrollItem.Scroll).idx)
        viewModel.resetScrollToItem()
    }
}
