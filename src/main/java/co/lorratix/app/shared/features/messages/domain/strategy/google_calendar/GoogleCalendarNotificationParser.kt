/*
 * Parses Google Calendar notifications. Only those on the REMINDERS channel are accepted, and the
 * resource id is taken from the notification key.
 */
package co.lorratix.app.shared.features.messages.domain.strategy.google_calendar

import android.content.Context
import android.service.notification.StatusBarNotification

import co.lorratix.app.shared.features.messages.domain.strategy.NotificationParser

import java.util.Date

class GoogleCalendarNotificationParser(context: Context, sbn: StatusBarNotification) :
    NotificationParser(context, sbn) {

    companion object {
        const val REMINDERS = "REMINDERS"
        // Captures the event id segment of the notification key
        val KEY_REGEX = Regex(".*\\|com.google.android.calendar\\|\\d+\\|V2AEventKey\\|\\d+\\|.*\\|([^\\-|]+).*\\|.*")
    }

    override val hasCorrectChannel = sbn.notification.channelId == REMINDERS

    override val timestamp: Long
        get() = Date().time

    override val resourceId: String?
        get() = KEY_REGEX.find(sbn.key)?.groupValues?.last()
}
