/*
 * Maps a list index to the key that the supplied function computes for the reminder at that index.
 */
package co.lorratix.app.shared.features.memos.presentation.item_details

import co.lorratix.app.shared.features.memos.domain.models.ReminderItem

private class ReminderItemsKeyLookup(
    private val key: (ReminderItem) -> Any,
    private val items: List<ReminderItem>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any =
        key(items[index])
}
