/*
 * Suspending helper that animates a pager to the given page index, so it must run inside a
 * coroutine.
 */
package co.lorratix.app.shared.features.car_support.presentation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun scrollToPage(pageState: PagerState, index:Int) {
    pageState.animateScrollToPage(index)
}
