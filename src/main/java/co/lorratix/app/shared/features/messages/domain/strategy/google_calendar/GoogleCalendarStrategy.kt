/*
 * Sets up Google Calendar reminders on top of the shared calendar event strategy. It names the
 * type "event reminder" with the article "an" and prefixes the inherited provider name with
 * "Google".
 */
package co.lorratix.app.shared.features.messages.domain.strategy.google_calendar

import android.content.Context

import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.model.MessageDataType
import co.lorratix.app.shared.features.messages.domain.strategy.CalendarEventStrategy

class GoogleCalendarStrategy(context: Context) : CalendarEventStrategy(context) {

    override val packageName = "com.google.android.calendar"
    override val friendlyMessageType = "event reminder"
    override val providerName = "Google " + super.providerName
    override val prefixedFriendlyMessageType: String by lazy {
        "an $friendlyMessageType"
    }

    override fun getDataType(flagsMessagePayload: String?): MessageDataType {
        return MessageDataType.Other
    }

    override fun buildDeepLinkUri(notificationWithRelation: NotificationWithRelation): String {
        // Every reminder gets the same fixed calendar web address, regardless of the notification.
        return "https://calendar.google.com/calendar/"
    }
}
