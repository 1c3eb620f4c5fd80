/*
 * Item content for a lazy list that shows the given timestamp string through MemoStickyHeader.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.driving_status

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import co.lorratix.app.shared.features.memos.presentation.item_details.components.MemoStickyHeader

@Composable
internal fun LazyItemScope.StickyHeaderContent(timestamp: String) {
    MemoStickyHeader(timestamp)
}
