package co.lorratix.app.shared.core.components.message

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import co.lorratix.app.features.packages.domain.util.PackageRegistry
import co.lorratix.app.shared.features.messages.domain.model.MessageItem

/**
 * Supplies sample items to previews that use this provider, one rendered preview per value.
 */
class MessageItemPreviewProvider: PreviewParameterProvider<MessageItem> {
    /**
     * Every sample shares id 0L, so ids don't tell them apart. Entries differ by the packageIcon
     * and the isUnread, isKey and isDeferred flags. The first has none of these, the last combines
     * an icon with unread, and two are deferred.
     */
    override val values: Sequence<MessageItem> = sequenceOf<MessageItem>(
        MessageItem(
            0L,
            message = "Should not be visible",
            title = "Acme FLAGS",
            description = "Awesome event with a lot of fun",
        ),
        MessageItem(
            0L,
            title = "Gmail",
            message = "Primary Text",
            description = "This is some secondary text but it's",
            packageIcon = PackageRegistry.APP_ICONS["com.google.android.gm"],
        ),
        MessageItem(
            0L,
            title = "Slack",
            message = "Unread Item",
            description = "This is some secondary text but it's",
            isUnread = true,
        ),
        MessageItem(
            0L,
            title = "Slack",
            message = "From Key Contact",
            description = "This is some secondary text but it's",
            isKey =  true,
        ),
        MessageItem(
            0L,
            title = "Slack",
            message = "Is parked",
            description = "This is some secondary text but it's",
            isDeferred = true,
        ),
        MessageItem(
            0L,
            title = "Google Calendar",
            message = "Should not be visible",
            description = "Awesome event with a lot of fun",
            isDeferred = true
        ),
        MessageItem(
            0L,
            title = "Acme FLAGS",
            message = "Oda Nobunaga",
            description = "Hey there! What's up?",
            packageIcon = PackageRegistry.APP_ICONS["co.lorratix.app.flags"],
            isUnread = true
        )
    )
}
