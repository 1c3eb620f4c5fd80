/*
 * Adapts a per-item key function to an index lookup; an out-of-range index throws.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta

class ItemKeyLookup(
    private val key : (Any?) -> Any, private val items : List<Any?>) : (Int) -> Any
{

    override fun invoke(index : Int) : Any = key(items[index])
}
