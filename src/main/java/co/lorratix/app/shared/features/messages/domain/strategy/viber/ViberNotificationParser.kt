/*
 * Reads a Viber notification for NotificationParser, taking group status from the notification's
 * own extras and accepting only messaging notifications whose tag names a message.
 */
package co.lorratix.app.shared.features.messages.domain.strategy.viber

import android.app.Notification
import android.content.Context
import android.service.notification.StatusBarNotification
import co.lorratix.app.core.ext.string.notificationTitle
import co.lorratix.app.features.messages.domain.model.NotificationType
import co.lorratix.app.shared.features.messages.domain.strategy.NotificationParser

internal class ViberNotificationParser(
    context: Context,
    sbn: StatusBarNotification,
) : NotificationParser(context, sbn) {
    companion object {
        const val MESSAGE = "message"
    }

    /**
     * Overrides the base group check with the platform's group-conversation flag, which is false
     * when absent.
     */
    override val isGroupChat: Boolean
        get() = extras.getBoolean(Notification.EXTRA_IS_GROUP_CONVERSATION, false)
    /**
     * The title extra chosen here depends on the isGroupChat override above, and missing text
     * becomes an empty string.
     */
    override val title: String
        get() =
            if (isGroupChat) {
                extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE, "").toString().notificationTitle()
            } else {
                extras.getCharSequence(Notification.EXTRA_TITLE, "").toString().notificationTitle()
            }

    /**
     * The null check must come first because the tag can be absent; the MESSAGE match is
     * case-sensitive, and notificationType must also be MESSAGING.
     */
    override val hasCorrectChannel
        get() = sbn.tag != null && sbn.tag.contains(MESSAGE) && notificationType == NotificationType.MESSAGING
}
