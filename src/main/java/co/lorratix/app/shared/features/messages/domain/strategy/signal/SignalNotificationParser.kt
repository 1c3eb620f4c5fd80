/*
 * Reads Signal notifications for the shared parser: the notification's shortcut id becomes the
 * resource id, the title becomes the sender, and the channel check keeps only message
 * notifications.
 */
package co.lorratix.app.shared.features.messages.domain.strategy.signal

import android.content.Context
import android.service.notification.StatusBarNotification
import co.lorratix.app.shared.features.messages.domain.strategy.NotificationParser

class SignalNotificationParser(context: Context, sbn: StatusBarNotification) : NotificationParser(context, sbn) {
    companion object {
        const val MESSAGE = "msg"
        const val CHANNEL_MESSAGE = "message"
    }

    /**
     * Any Throwable while reading the shortcut id gives null rather than failing the parse.
     */
    override val resourceId: String? get() {
        return try {
            sbn.notification.shortcutId
        } catch (e: Throwable) {
            null
        }
    }

    override val hasCorrectChannel: Boolean
        get() {
            // A null category rejects the notification before the channel id is looked at.
            if (sbn.notification.category == null) {
                return false
            }

            return (sbn.notification.category.contains(MESSAGE)
                    || sbn.notification.channelId.contains(CHANNEL_MESSAGE))

        }

    /**
     * Taken once at construction from the base title, not re-read later.
     */
    override val sender: String? = title
}
