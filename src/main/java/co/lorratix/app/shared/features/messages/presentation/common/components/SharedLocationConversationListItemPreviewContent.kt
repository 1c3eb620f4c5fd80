/*
 * Composable wrapper that passes a message and its shared-location payload to
 * SharedLocationConversationListItem.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components

import androidx.compose.runtime.Composable

import co.lorratix.app.features.messages.domain.model.MessageWithSender
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload

@Composable
fun SharedLocationConversationListItemPreviewContent(
    messageWithSender: MessageWithSender,
    payload: FlagsDataMessagePayload.SharedLocation,
) {
    // EmptyLocationAction is passed as the third argument, so invoking that callback has no
    // effect.
    SharedLocationConversationListItem(
        messageWithSender,
        payload,
        EmptyLocationAction,
    )
}
