/*
 * Animates the pager to the given page; it suspends, so it must be called from a coroutine.
 */
package co.lorratix.app.shared.features.memos.presentation.item_details

import androidx.compose.foundation.pager.PagerState

/**
 * Animated pager scrolling.
 */
internal suspend fun scrollToReminderPage(pageState: PagerState, index: Int) {
    pageState.animateScrollToPage(index)
}
