/*
 * Renders a sticky timestamp header by reusing the memo screen's sticky header component with the
 * given timestamp string.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import co.lorratix.app.shared.features.memos.presentation.item_details.components.MemoStickyHeader

@Composable
internal fun LazyItemScope.LocationEtaStickyHeader(timestamp: String) {
    MemoStickyHeader(timestamp)
}
