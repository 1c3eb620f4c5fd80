/*
 * Gives Compose preview tooling seven fixed MessageItem samples through PreviewParameterProvider,
 * so a preview can render each message variant in turn. Two samples take iconRes from
 * PackageRegistry.APP_ICONS by package name. The other five don't pass iconRes, so they leave it
 * at the constructor default. The samples cover plain, icon, unread, key contact and parked
 * states, plus one icon-with-unread case.
 */
package co.lorratix.app.shared.core.components.message

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import co.lorratix.app.features.packages.domain.util.PackageRegistry
import co.lorratix.app.shared.features.messages.domain.model.MessageItem

/**
 * values is a stored property, so the samples are built once when the provider is created. The
 * sequence from sequenceOf can be iterated again and again, and it always yields the items in the
 * order they are declared. The first and sixth samples both use the primary text "Should not be
 * visible": the first has no flags set, and the sixth is parked.
 */
class MessageItemPreviewProvider: PreviewParameterProvider<MessageItem> {
    /**
     * Every sample shares id 0L, so ids don't tell them apart. Entries differ by the iconRes and
     * the isUnread, isFromKeyContact and isParked flags. The first has none of these, the last
     * combines an icon with unread, and two are parked.
     */
    override val values: Sequence<MessageItem> = sequenceOf<MessageItem>(
        MessageItem(
            0L,
            primaryText = "Should not be visible",
            appName = "Acme FLAGS",
            secondaryText = "Awesome event with a lot of fun",
        ),
        MessageItem(
            0L,
            appName = "Gmail",
            primaryText = "Primary Text",
            secondaryText = "This is some secondary text but it's",
            iconRes = PackageRegistry.APP_ICONS["com.google.android.gm"],
        ),
        MessageItem(
            0L,
            appName = "Slack",
            primaryText = "Unread Item",
            secondaryText = "This is some secondary text but it's",
            isUnread = true,
        ),
        MessageItem(
            0L,
            appName = "Slack",
            primaryText = "From Key Contact",
            secondaryText = "This is some secondary text but it's",
            isFromKeyContact =  true,
        ),
        MessageItem(
            0L,
            appName = "Slack",
            primaryText = "Is parked",
            secondaryText = "This is some secondary text but it's",
            isParked = true,
        ),
        MessageItem(
            0L,
            appName = "Google Calendar",
            primaryText = "Should not be visible",
            secondaryText = "Awesome event with a lot of fun",
            isParked = true
        ),
        MessageItem(
            0L,
            appName = "Acme FLAGS",
            primaryText = "Oda Nobunaga",
            secondaryText = "Hey there! What's up?",
            iconRes = PackageRegistry.APP_ICONS["co.lorratix.app.flags"],
            isUnread = true
        )
    )
}
