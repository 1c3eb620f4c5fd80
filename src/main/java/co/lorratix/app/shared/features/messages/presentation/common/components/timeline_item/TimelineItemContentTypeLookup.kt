/*
 * Turns a per-item content-type function into an index lookup over the given items list.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

internal class TimelineItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
