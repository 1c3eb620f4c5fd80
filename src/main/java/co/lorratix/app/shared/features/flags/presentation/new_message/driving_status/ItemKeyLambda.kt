/*
 * Turns a per-item key function into a lookup by index over items.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.driving_status

internal fun <T> itemKeyLambda(key: (T) -> Any?, items: List<T>) = { index: Int -> key(items[index]) }
