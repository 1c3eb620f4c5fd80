/*
 * Maps one posted notification onto the fields the base NotificationParser exposes: the resource
 * id is the notification's shortcut id, no profile id is given, and the title source depends on
 * whether the chat is a group.
 */
package co.lorratix.app.shared.features.messages.domain.strategy.facebook

import android.app.Notification
import android.content.Context
import android.service.notification.StatusBarNotification

import co.lorratix.app.shared.features.messages.domain.strategy.NotificationParser

class FacebookNotificationParser(
    context: Context,
    sbn: StatusBarNotification
) : NotificationParser(context, sbn) {

    /**
     * Read once at construction; Android returns null here when the posting app set no shortcut.
     */
    override val resourceId: String? = sbn.notification.shortcutId
    override val profileId: String? = null

    override val title: String get() {
        // Recomputed on every read, since the getter calls isGroupChat from the base parser each
        // time. Group chats take the conversation title and other chats the plain title. A missing
        // or null extra gives an empty string instead of null.
        return if (isGroupChat) {
            extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE, "").toString()
        } else {
            extras.getCharSequence(Notification.EXTRA_TITLE, "").toString()
        }
    }
}
