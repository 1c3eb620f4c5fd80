/*
 * Bundles every input the notification actions preview needs into one object, so a preview
 * parameter provider can hand them over as a single value.
 */
package co.lorratix.app.shared.features.messages.presentation.common

import androidx.compose.runtime.Composable

import co.lorratix.app.shared.features.messages.domain.model.MessageAction
import co.lorratix.app.shared.features.messages.presentation.item_detail.SmartReplyState

import kotlin.text.Regex

/**
 * onTriggerAction gets the chosen action plus an optional string, and defaultActions is a
 * composable lambda that can only be called from composable code.
 */
class NotificationActionsComponentPreviewVariantData(
    val actions: List<MessageAction>,
    val smartResponses: SmartReplyState,
    val primaryActionMatcher: Regex,
    val excludeActions: List<Regex>,
    val selectedAction: MessageAction?,
    val onExpandAction: (MessageAction) -> Unit,
    val onTriggerAction: (MessageAction, String?) -> Unit,
    val onCancelAction: () -> Unit,
    val defaultActions: @Composable () -> Unit,
)
