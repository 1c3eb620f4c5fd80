/*
 * Turns a per-item content type function into an index-based one by looking up items[index].
 */
package co.lorratix.app.shared.features.memos.presentation.item_details

private val notesItemsContentTypeLambdaL: (
    contentType: (Any?) -> Any?,
    items: List<Any?>
) -> (Int) -> Any? =
    { contentType: (Any?) -> Any?, items: List<Any?> ->
        { index: Int ->
            contentType(items[index])
        }
    }
