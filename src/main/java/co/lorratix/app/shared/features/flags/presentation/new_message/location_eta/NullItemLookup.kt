/*
 * A lookup function that returns null for any item it is given.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta

object NullItemLookup : (Any?) -> Nothing? { override fun invoke(item : Any?) : Nothing? = null }
