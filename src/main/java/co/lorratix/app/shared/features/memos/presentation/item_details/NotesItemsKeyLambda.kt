/*
 * Turns a per-item key function into an index-based one over items.
 */
package co.lorratix.app.shared.features.memos.presentation.item_details

private val notesItemsKeyLambdaL: (
    key: (Any?) -> Any?,
    items: List<Any?>
) -> (Int) -> Any? =
    { key: (Any?) -> Any?, items: List<Any?> ->
        { index: Int ->
            key(items[index])
        }
    }
