/*
 * Parses Google Messages notifications, treating one as on the correct channel only when it
 * belongs to a group, checked on each read.
 */
package co.lorratix.app.shared.features.messages.domain.strategy.google_messages

import android.content.Context
import android.service.notification.StatusBarNotification

import co.lorratix.app.shared.features.messages.domain.strategy.NotificationParser

class GoogleMessagesNotificationParser(context: Context, sbn: StatusBarNotification) :
    NotificationParser(context, sbn) {

    override val hasCorrectChannel: Boolean
        get() = sbn.notification.group != null

}
