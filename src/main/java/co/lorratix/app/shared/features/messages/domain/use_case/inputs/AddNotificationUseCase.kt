/*
 * Stores an incoming notification, merging it into a stored one with the same key rather than
 * adding a second record. A related notification is looked up by key and then inserted whole,
 * dropped as a near-duplicate, extended with its newer messages, or, for shared location and ETA
 * payloads, rewritten in place.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import android.util.Log
import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.features.messages.domain.model.NotificationState
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.flags.domain.model.FlagsDataMessagePayload
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithMessagesAndSenders
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository

class AddNotificationUseCase(
    private val repository: InputRepository,
) {
    /**
     * A plain Notification skips the key lookup and merge logic and goes straight to the
     * repository.
     */
    suspend operator fun invoke(notification: Notification) {
        repository.addNotification(notification = notification)
    }

    suspend operator fun invoke(notificationWithRelations: NotificationWithRelation) {
        // The key decides whether this is a new notification or an update to one already stored.
        val storedNotification = repository.getNotificationByKey(notificationWithRelations.notification.key)
        if (storedNotification == null) {
            repository.addNotification(notificationWithRelations)
            return
        } else {
            val storedNotificationId = storedNotification.notificationId!!
            val original = repository.getNotificationWithRelation(storedNotificationId)
            // Latest stored message timestamp, or 0 when the stored record has no messages or is
            // not a NotificationWithMessagesAndSenders.
            val storedLatestTimestamp = (original as? NotificationWithMessagesAndSenders)
                ?.messages
                ?.maxByOrNull { it.message.timestamp }
                ?.message?.timestamp
                ?: 0

            // Body of that same latest stored message, with the same fallback cases.
            val storedLatestBody = (original as? NotificationWithMessagesAndSenders)
                ?.messages
                ?.maxByOrNull { it.message.timestamp }
                ?.message?.body
                ?: ""

            if (notificationWithRelations is NotificationWithMessagesAndSenders) {
                val incomingLatestMessage =
                    notificationWithRelations.messages.maxByOrNull { it.message.timestamp }
                val incomingLatestMessageBody = incomingLatestMessage?.message?.body
                // Same body and less than 1000 ms newer ends the call, also skipping the in-place
                // update below; stored "hi" at 5000 and incoming "hi" at 5400 give 400, so it is
                // dropped.
                if (incomingLatestMessageBody == storedLatestBody
                    && ((incomingLatestMessage?.message?.timestamp ?: 0) - storedLatestTimestamp) < 1000L
                ) {
                    Log.d("AddNotificationUseCase", "Message is a duplicate, skipping")
                    return
                }
                // Only a newer incoming latest message adds messages; older or equal ones write
                // nothing here.
                if ((incomingLatestMessage?.message?.timestamp ?: 0) > storedLatestTimestamp) {
                    // Keeps messages more than 1000 ms after the stored latest; with stored latest
                    // 5000, messages at 5500 and 7000 leave only 7000.
                    val messagesAfterCutoff =
                        notificationWithRelations.copy(storedNotification).messages
                            .filter { (it.message.timestamp - storedLatestTimestamp) > 1000L }

                    // Kept messages are pointed at the stored notification's id so they belong to
                    // the existing record.
                    messagesAfterCutoff.forEach {
                        storedNotificationId.let { id -> it.message.notificationId = id }
                    }

                    repository.addMessagesWithSender(messagesAfterCutoff)

                    with(storedNotification) {
                        title = notificationWithRelations.notification.title
                        text = notificationWithRelations.notification.text
                        bigTitle = notificationWithRelations.notification.bigTitle
                        flagsMessagePayload = notificationWithRelations.notification.flagsMessagePayload
                        timestamp = notificationWithRelations.notification.timestamp
                        flagUpdated()
                    }

                    repository.updateNotification(storedNotification)
                }
            }
        }
        // Some notifications are not updated incrementally, they are updated in place
        // like the location sharing feature. We cater for that here.
        val payload = FlagsDataMessagePayload.fromJson(notificationWithRelations.notification.flagsMessagePayload)
        // The payload above is read from the incoming notification, not the stored one.
        val incoming = notificationWithRelations as? NotificationWithSender
        // Runs whether or not the message branch above wrote anything, but only for a
        // NotificationWithSender carrying a location or ETA payload.
        if (incoming != null
            && (payload is FlagsDataMessagePayload.SharedLocation || payload is FlagsDataMessagePayload.SharedEta)
        ) {
            with(storedNotification) {
                // Prefers the remote contact's name, falling back to the incoming title when it is
                // null.
                title = incoming.resolvedRemoteContact.remoteContact.name
                    ?: notificationWithRelations.notification.title
                bigTitle = notificationWithRelations.notification.bigTitle
                flagsMessagePayload = notificationWithRelations.notification.flagsMessagePayload
                // A shared location with a timeout of 0 marks the notification read.
                if (payload is FlagsDataMessagePayload.SharedLocation && payload.timeout == 0L) {
                    state = NotificationState.READ.value
                }

                // Only ETA updates move the timestamp; location updates keep the stored one.
                if (payload is FlagsDataMessagePayload.SharedEta) {
                    timestamp = notificationWithRelations.notification.timestamp
                }
            }

            repository.updateNotification(storedNotification)
        }
    }
}
