/*
 * A key function that ignores its argument and returns null for every item.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.driving_status

internal val nullItemKey: (Any?) -> Any? = { null }
