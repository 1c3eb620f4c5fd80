/*
 * Composable wrapper that passes a message and its shared-ETA payload unchanged to
 * SharedEtaConversationListItem, adding no layout or state of its own.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components

import androidx.compose.runtime.Composable

import co.lorratix.app.features.messages.domain.model.MessageWithSender
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload

@Composable
fun SharedEtaConversationListItemPreviewContent(
    messageWithSender: MessageWithSender,
    payload: FlagsDataMessagePayload.SharedEta,
) {
    SharedEtaConversationListItem(
        messageWithSender,
        payload,
    )
}
