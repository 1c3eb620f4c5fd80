/*
 * Turns a per-item key function into an index lookup over the given items list.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

internal class TimelineItemKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
