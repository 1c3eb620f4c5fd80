package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Scrolls to the latest message if needed.
 * If the first item is visible, the link to the latest message is hidden.
 * If the second item is the first visible one, it animates the scroll to the top.
 * Otherwise, it shows a link to the latest message.
 */
suspend fun scrollToLatestIfNeeded(
    scrollState: LazyListState,
    firstVisibleItemIndex: State<Int>,
    bShowLinkToLatest: MutableState<Boolean>,
) {
    // The index is read once per call, so the branch reflects the list position at the moment this
    // runs.
    when (firstVisibleItemIndex.value) {
        0 -> bShowLinkToLatest.value = false
        // At index 1 the link flag is left unchanged; scrolling back to item 0 shows the latest
        // message.
        1 -> scrollState.animateScrollToItem(0)
        else -> {
            bShowLinkToLatest.value = true
        }
    }
}
