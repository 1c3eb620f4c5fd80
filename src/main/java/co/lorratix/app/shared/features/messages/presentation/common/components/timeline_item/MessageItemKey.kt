/*
 * Supplies the key for each message item in a lazy list, taken from its identifier.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components.timeline_item

import co.lorratix.app.shared.features.messages.domain.model.MessageItem

object MessageItemKey : (MessageItem) -> Any? {
    /**
     * Narrows the declared Any? result to a non-null Any.
     */
    override fun invoke(item: MessageItem): Any = item.identifier
}
