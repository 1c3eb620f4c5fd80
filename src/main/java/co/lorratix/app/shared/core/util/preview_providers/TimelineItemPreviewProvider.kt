/*
 * Supplies sample message items to Compose previews, which render the annotated composable once
 * for each value in this sequence.
 */
package co.lorratix.app.shared.core.util.preview_providers

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import co.lorratix.app.shared.features.messages.domain.model.MessageItem

class TimelineItemPreviewProvider : PreviewParameterProvider<MessageItem> {
    /**
     * The three samples build on each other: a plain item, then an unread one, then one that is
     * both unread and from a key contact. This lets each visual state be compared side by side.
     */
    override val values: Sequence<MessageItem> = sequenceOf(
        MessageItem(
            id = 0,
            primaryText = "Primary Text",
            secondaryText = "This is some secondary text but it's",
            appName = "Gmail",
        ),
        MessageItem(
            id = 1,
            primaryText = "Unread Item",
            secondaryText = "This is some secondary text but it's",
            appName = "Slack",
            isUnread = true,
        ),
        MessageItem(
            id = 2,
            primaryText = "From Key Contact",
            secondaryText = "This is some secondary text but it's",
            appName = "Slack",
            isUnread = true,
            isFromKeyContact = true,
        ),
    )
}
