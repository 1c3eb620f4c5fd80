/*
 * Supplies Compose preview tooling with one sample set of inputs for the notification actions
 * component. The sample has a single reply action wrapping a short preview message, smart replies
 * in the Ready state, no excluded actions, no selected action, and callbacks that do nothing.
 */
package co.lorratix.app.shared.features.messages.presentation.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import co.lorratix.app.shared.features.flags.domain.model.FlagsMessage
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageStatement
import co.lorratix.app.shared.features.messages.domain.model.FlagsMessageReplyAction
import co.lorratix.app.shared.features.messages.presentation.item_detail.SmartReplyState

import kotlin.collections.emptyList
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import kotlin.text.Regex

/**
 * Because values is a constructor parameter with a default, a provider created with no arguments
 * yields exactly this one variant, and passing a different sequence replaces it.
 */
class NotificationActionsComponentPreviewParameter(
    override val values: Sequence<NotificationActionsComponentPreviewVariantData> = sequenceOf(
        NotificationActionsComponentPreviewVariantData(
            actions = listOf(
                FlagsMessageReplyAction(
                    flagsMessage = FlagsMessage(
                        content = FlagsMessageStatement("A preview message"),
                    )
                )
            ),
            smartResponses = SmartReplyState.Ready,
            primaryActionMatcher = Regex(""),
            excludeActions = emptyList(),
            selectedAction = null,
            onExpandAction = {},
            onTriggerAction = { _, _ -> },
            onCancelAction = {},
            defaultActions = {}
        )
    )
) : PreviewParameterProvider<NotificationActionsComponentPreviewVariantData>
