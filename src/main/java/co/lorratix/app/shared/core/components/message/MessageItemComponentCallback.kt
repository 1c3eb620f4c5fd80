/*
 * Supplies a private handler that takes a MessageItem and ignores it.
 */
package co.lorratix.app.shared.core.components.message

import co.lorratix.app.shared.features.messages.domain.model.MessageItem

private object MessageItemComponentCallback : (MessageItem) -> Unit {
    override fun invoke(item: MessageItem) {}
}
