package co.lorratix.app.shared.core.util.preview_providers

import android.content.Context
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import co.lorratix.app.shared.features.messages.domain.model.MessageItem

class TimelineItemPreviewProvider(private val context: Context) : PreviewParameterProvider<MessageItem> {
    /**
     * Three cases in rising emphasis: a plain item, a highlighted one, and one also marked key
     * contact. Ids 0 to 2 keep them distinct.
     */
    override val values: Sequence<MessageItem> = sequenceOf(
        MessageItem(
            id = 0,
            title = "Primary Text",
            subtitle = "This is some secondary text but it's",
            service = "Gmail",
        ),
        MessageItem(
            id = 1,
            title = "Unread Item",
            subtitle = "This is some secondary text but it's",
            service = "Slack",
            highlighted = true,
        ),
        MessageItem(
            id = 2,
            title = "From Key Contact",
            subtitle = "This is some secondary text but it's",
            service = "Slack",
            highlighted = true,
            isKeyContact = true,
        ),
    )
}
