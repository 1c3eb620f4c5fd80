/*
 * Holds one stored reminder and converts it into the two notification shapes the messages feature
 * uses. toNotificationWithRelation passes the reminder's fields, Context-resolved labels and a
 * computed status text to NotificationWithRelationBuilder. toNotificationWithSenderForAppPopup
 * builds a Notification directly and attaches a remote contact that carries the reminders package
 * name and has no system contact. isExpired checks the expiration against the clock on each call.
 */
package co.lorratix.app.shared.features.memos.domain.models

import android.content.Context

import co.lorratix.app.core.util.durationTo
import co.lorratix.app.core.util.specificTimeString
import co.lorratix.app.features.contacts.domain.model.RemoteContact
import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact
import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.R
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.condition
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithRelationBuilder
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender

import java.util.Date

/**
 * isSelected is a var but is still part of the data class's equals and hashCode, so toggling it
 * changes whether two otherwise identical items are equal.
 */
data class ReminderItem(
    val id: Long,
    val title: String,
    val updated: Date,
    val expiration: Date,
    val notificationState: Int,
    val isSpecificTime: Boolean,
    var isSelected: Boolean = false,
) {
    fun toNotificationWithRelation(context: Context): NotificationWithRelation = run {
        // condition receives the specific-time flag and both candidate strings, and its result is
        // destructured into a Boolean and a string; the !! throws if condition returns null.
        val (isDate, hoursString) = condition(
            isSpecificTime,
            expiration.specificTimeString(
                context.getString(R.string.gui_tile_today),
                context.getString(R.string.gui_tile_tomorrow),
                context.getString(R.string.gui_tile_yesterday)
            ),
            expiration.durationTo(Date().time)
        )!!

        // The status text is hoursString only when isDate is false; otherwise, or when that value
        // is null, the expired label is used instead.
        NotificationWithRelationBuilder()
            .setContext(context)
            .setMemoMessage(
                id,
                context.getString(R.string.memo_details_my_reminders),
                title,
                updated.time,
                "co.lorratix.app.reminders",
                notificationState,
                (if (!isDate) hoursString else context.getString(R.string.memo_details_expired))
                    ?: context.getString(R.string.memo_details_expired),
                isSpecificTime,
                expiration.time
            )
            .build()
    }

    /**
     * The key joins the updated time, the package name and the id, so an updated time of 1000 and
     * an id of 7 give 1000:co.lorratix.app.reminders:7.
     */
    fun toNotificationWithSenderForAppPopup(): NotificationWithSender = run {

        // The title goes in the title field, keyed like a memo message. Expiration and the
        // specific-time flag travel in the JSON payload.
        val notification = Notification(
            notificationId = id,
            key = "${updated.time}:co.lorratix.app.reminders:$id",
            packageName = "co.lorratix.app.reminders",
            timestamp = updated.time,
            title = title,
            text = null,
            flagsMessagePayload = FlagsDataMessagePayload.ReminderPayload(isSpecificTime = isSpecificTime, expiration = expiration.time).toJson()
        )

        NotificationWithSender(
            notification = notification,
            resolvedRemoteContact = ResolvedRemoteContact(
                remoteContact = RemoteContact(
                    packageName = "co.lorratix.app.reminders"
                ),
                systemContact = null,
            )
        )
    }

    fun isExpired(): Boolean = run {
        // Date comparison is strict, so an expiration equal to the current instant does not count
        // as expired yet.
        expiration < Date()
    }
}
