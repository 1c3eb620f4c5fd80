/*
 * Reads a WhatsApp notification for NotificationParser, where the channel id drives both group
 * detection and the chat filter, and the action count further narrows which notifications count.
 */
package co.lorratix.app.shared.features.messages.domain.strategy.whats_app

import android.app.Notification
import android.content.Context
import android.service.notification.StatusBarNotification
import co.lorratix.app.shared.features.messages.domain.strategy.NotificationParser

internal class WhatsAppNotificationParser(
    context: Context,
    sbn: StatusBarNotification,
) : NotificationParser(context, sbn) {
    companion object {
        // Channel ids of chat notifications contain "chat" or "silent"
        val CHANNEL_ID_PATTERN = ".*(chat|silent).*".toRegex(RegexOption.IGNORE_CASE)
        /**
         * The .* on both sides turns a full-string match into a case-insensitive substring test,
         * so a channel id such as Group_Alerts matches.
         */
        val GROUP_CHANNEL_ID_PATTERN = ".*(group).*".toRegex(RegexOption.IGNORE_CASE)
    }

    /**
     * WhatsApp notifications never provide a profile id here.
     */
    override val profileId: String? = null
    override val resourceId = sbn.notification.shortcutId
    /**
     * Computed once at construction, unlike the getters below, so it reflects the channel id the
     * notification had then.
     */
    override val isGroupChat = GROUP_CHANNEL_ID_PATTERN.matches(sbn.notification.channelId)

    /**
     * Unlike the other parsers, the text is not passed through notificationTitle.
     */
    override val title: String
        get() =
            if (isGroupChat) {
                extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE, "").toString()
            } else {
                extras.getCharSequence(Notification.EXTRA_TITLE, "").toString()
            }

    /**
     * The notification must be on a chat or silent channel and have either no actions or more than
     * two; three actions pass, two fail.
     */
    override val hasCorrectChannel
        get() = CHANNEL_ID_PATTERN.matches(sbn.notification.channelId) &&
            (sbn.notification.actions == null || sbn.notification.actions.size > 2)
}
