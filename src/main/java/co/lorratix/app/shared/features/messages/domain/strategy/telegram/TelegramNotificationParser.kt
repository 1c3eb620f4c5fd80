/*
 * Reads a Telegram status bar notification for the shared NotificationParser: it picks a title by
 * chat kind, keys the item by the notification's shortcut id, and decides whether it counts as a
 * chat message.
 */
package co.lorratix.app.shared.features.messages.domain.strategy.telegram

import android.app.Notification
import android.content.Context
import android.service.notification.StatusBarNotification
import co.lorratix.app.core.ext.string.notificationTitle
import co.lorratix.app.shared.features.messages.domain.strategy.NotificationParser

internal class TelegramNotificationParser(
    context: Context,
    sbn: StatusBarNotification,
) : NotificationParser(context, sbn) {
    companion object {
        const val MESSAGE = "msg"
        const val CALENDAR_ICON = "\uD83D\uDCC5"
    }

    /**
     * Group chats use the conversation title and direct chats use the plain title; a missing extra
     * becomes an empty string before notificationTitle runs.
     */
    override val title: String
        get() =
            if (isGroupChat) {
                extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE, "").toString().notificationTitle()
            } else {
                extras.getCharSequence(Notification.EXTRA_TITLE, "").toString().notificationTitle()
            }

    override val resourceId = sbn.notification.shortcutId

    /**
     * A null category fails the check through the == true comparison, and any title that holds
     * CALENDAR_ICON is rejected even inside the MESSAGE category.
     */
    override val hasCorrectChannel
        get() = sbn.notification.category?.contains(MESSAGE) == true && title.contains(CALENDAR_ICON).not()
}
