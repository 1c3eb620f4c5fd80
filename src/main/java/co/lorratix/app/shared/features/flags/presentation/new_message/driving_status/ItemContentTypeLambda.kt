/*
 * Turns a per-item contentType function into a lookup by index over items.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.driving_status

internal fun <T> itemContentTypeLambda(contentType: (T) -> Any?, items: List<T>) = { index: Int ->
    contentType(items[index])
}
