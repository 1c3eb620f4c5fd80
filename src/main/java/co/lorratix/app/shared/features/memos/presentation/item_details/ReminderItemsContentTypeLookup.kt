/*
 * Turns a per-reminder content-type function into an index-based one by looking up the reminder at
 * that position. An out-of-range index throws.
 */
package co.lorratix.app.shared.features.memos.presentation.item_details

import co.lorratix.app.shared.features.memos.domain.models.ReminderItem

private class ReminderItemsContentTypeLookup(
    private val contentType: (ReminderItem) -> Any?,
    private val items: List<ReminderItem>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? =
        contentType(items[index])
}
