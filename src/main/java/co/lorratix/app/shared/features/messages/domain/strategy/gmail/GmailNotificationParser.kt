/*
 * Parses Gmail status bar notifications with the shared parser and reports the notification's own
 * timestamp as its last update time.
 */
package co.lorratix.app.shared.features.messages.domain.strategy.gmail

import android.content.Context
import android.service.notification.StatusBarNotification

import co.lorratix.app.shared.features.messages.domain.strategy.NotificationParser

class GmailNotificationParser(context: Context, sbn: StatusBarNotification) :
    NotificationParser(context, sbn) {

    override val lastUpdatedAt = timestamp
}
