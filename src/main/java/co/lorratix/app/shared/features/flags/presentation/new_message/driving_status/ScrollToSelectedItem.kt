/*
 * Waits 100 ms, then scrolls to the requested index and clears the request, or else scrolls to the
 * last item.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.driving_status

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay
import kotlin.math.max

internal suspend fun scrollToSelectedItem(viewModel: DrivingStatusViewModel, lazyListState: LazyListState) {
    delay(100)
    // The max call keeps the target at 0 instead of -1 when the list is empty.
    if (viewModel.getScrollToItem() !is ScrollItem.Scroll) lazyListState.scrollToItem(max(0, lazyListState.layoutInfo.totalItemsCount - 1))
    else {
        val index = (viewModel.getScrollToItem() as ScrollItem.Scroll).idx
        lazyListState.scrollToItem(index)
        viewModel.resetScrollToItem()
    }
}
