/*
 * Key function that returns null for any item it is given.
 */
package co.lorratix.app.shared.features.memos.presentation.item_details

private class ReminderItemsDefaultKey : (Any) -> Any? {

    override fun invoke(item: Any): Any? =
        null
}
