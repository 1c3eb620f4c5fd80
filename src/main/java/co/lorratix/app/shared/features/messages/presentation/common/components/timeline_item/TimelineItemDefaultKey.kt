/*
 * Key function that returns null for any value, ignoring its argument.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

internal object TimelineItemDefaultKey : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
