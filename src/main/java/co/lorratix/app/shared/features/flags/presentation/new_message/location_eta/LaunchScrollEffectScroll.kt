/*
 * Suspends for a short pause, then scrolls the lazy list either to the index the UI state
 * requests, clearing that request afterwards, or to the last item.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta

import androidx.compose.foundation.lazy.LazyListState

import co.lorratix.app.shared.features.flags.presentation.new_message.driving_status.ScrollItem

import kotlin.math.max

import kotlinx.coroutines.delay

internal suspend fun scrollToUiListItem(
    uiState: LocationEtaViewModel.UiState.UiList,
    lazyListState: LazyListState,
    resetScrollToItem: () -> Unit,
) {
    // Short pause before scrolling.
    delay(100)
    // For an empty list, totalItemsCount is 0, so the fallback index is max(0, -1) = 0.
    when (val scrollToItem = uiState.scrollToItem) {
        is ScrollItem.Scroll -> {
            lazyListState.scrollToItem(scrollToItem.idx)
            // The request is cleared only after its scroll finishes; the last-item fallback leaves
            // the state untouched.
            resetScrollToItem()
        }
        // Without a requested item, scroll to the last one.
        else -> lazyListState.scrollToItem(
            index = max(0, lazyListState.layoutInfo.totalItemsCount - 1)
        )
    }
}
