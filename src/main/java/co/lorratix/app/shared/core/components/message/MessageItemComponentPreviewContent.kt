/*
 * Wraps one MessageItem in a composable function object whose invoke renders it through
 * MessageItemComponent, passing only the item.
 */
package co.lorratix.app.shared.core.components.message

import androidx.compose.runtime.Composable

import co.lorratix.app.shared.features.messages.domain.model.MessageItem

private class MessageItemComponentPreviewContent(
    private val messageItem: MessageItem
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        MessageItemComponent(
            item = messageItem,
        )
    }
}
