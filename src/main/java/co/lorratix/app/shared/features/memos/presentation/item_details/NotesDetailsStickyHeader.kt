/*
 * Adds a sticky header to a lazy list that shows the given timestamp string through
 * MemoStickyHeader.
 */
package co.lorratix.app.shared.features.memos.presentation.item_details

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope

import co.lorratix.app.shared.features.memos.presentation.item_details.components.MemoStickyHeader

/**
 * stickyHeader needs the foundation experimental opt-in.
 */
@OptIn(ExperimentalFoundationApi::class)
private val notesDetailsStickyHeaderL: LazyListScope.(String) -> Unit =
    { timestamp: String -> stickyHeader(content = { MemoStickyHeader(timestamp = timestamp) }) }
