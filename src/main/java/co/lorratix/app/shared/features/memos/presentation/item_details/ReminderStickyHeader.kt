/*
 * Draws a sticky header for the lazy list showing the given timestamp text, delegating entirely to
 * MemoStickyHeader.
 */
package co.lorratix.app.shared.features.memos.presentation.item_details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import co.lorratix.app.shared.features.memos.presentation.item_details.components.MemoStickyHeader

@Composable
private fun LazyItemScope.ReminderStickyHeader(timestamp: String) {
    MemoStickyHeader(timestamp)
}
