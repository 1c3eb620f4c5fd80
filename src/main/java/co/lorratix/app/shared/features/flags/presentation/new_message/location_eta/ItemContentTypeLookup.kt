/*
 * Adapts a per-item content-type function to an index lookup over a fixed list; an out-of-range
 * index throws.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta

class ItemContentTypeLookup(
    private val contentType : (Any?) -> Any?, private val items : List<Any?>) : (Int) -> Any?
{

    override fun invoke(index : Int) : Any? = contentType(items[index])
}
