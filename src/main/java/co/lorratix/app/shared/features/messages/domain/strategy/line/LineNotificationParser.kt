/*
 * Treats every LINE notification as messaging. It uses the "line.chat.id" extra as the resource id
 * and accepts any channel whose id contains "message" in any letter case.
 */
package co.lorratix.app.shared.features.messages.domain.strategy.line

import android.content.Context
import android.service.notification.StatusBarNotification
import co.lorratix.app.features.messages.domain.model.NotificationType
import co.lorratix.app.shared.features.messages.domain.strategy.NotificationParser

class LineNotificationParser(context: Context, sbn: StatusBarNotification) :
    NotificationParser(context, sbn) {
    companion object {
        /**
         * matches() must cover the whole id, so the surrounding .* makes this a containment test.
         * "Chat_MESSAGES" passes; "calls" does not.
         */
        val CHANNEL_ID_PATTERN = ".*message.*".toRegex(
            setOf(
                RegexOption.IGNORE_CASE
            )
        )
    }

    override val notificationType: NotificationType
        get() = NotificationType.MESSAGING

    /**
     * Both values are property initializers, computed once when the parser is constructed rather
     * than on each read.
     */
    override val resourceId: String? = extras.getString("line.chat.id")
    override val hasCorrectChannel: Boolean = CHANNEL_ID_PATTERN.matches(sbn.notification.channelId)
}
