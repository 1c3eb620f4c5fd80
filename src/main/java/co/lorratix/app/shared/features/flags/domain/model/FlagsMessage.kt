/*
 * Models one thread message and converts it to and from a pipe-separated key holding id, sender
 * identifier, recipient identifier, thread id and timestamp. fromNotification rebuilds a message
 * from a notification's key and owner flag, then replaces the placeholder content and the sender
 * with data taken from the notification.
 */
package co.lorratix.app.shared.features.flags.domain.model

import co.lorratix.app.core.websocket.WebSocketMessage
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender

/**
 * Represents one message within a thread.
 */
data class FlagsMessage(
    val id: Long? = null,
    var content: FlagsMessageWithType,
    var sender: FlagsUser? = null,
    var recipient: FlagsUser? = null,
    val threadId: Long? = null,
    val timestamp: Long? = null,
    val isFromOwner: Boolean = false,
) : WebSocketMessage {

    fun toKey(): String {
        // A null threadId becomes an empty field, which fromKey reads back as null through
        // toLongOrNull; for example id 5, users a and b, no thread and timestamp 9 give
        // "5|a|b||9".
        return "$id|${sender?.identifier}|${recipient?.identifier}|${threadId ?: ""}|$timestamp"
    }

    companion object {
        fun fromKey(key: String, isFromOwner: Boolean): FlagsMessage {
            // Fields are read by position, in the same order toKey writes them.
            val parts = key.split("|")
            return FlagsMessage(
                id = parts[0].toLong(),
                content = FlagsMessageStatement(), // Placeholder, nem kell itt tartalom
                sender = FlagsUser(parts[1]),
                recipient = FlagsUser(parts[2]),
                threadId = parts[3].toLongOrNull(),
                timestamp = parts[4].toLongOrNull(),
                isFromOwner = isFromOwner,
            )
        }

        fun fromNotification(notificationWithSender: NotificationWithSender): FlagsMessage {
            // The first participant is taken as sender, and first() throws on an empty participant
            // list.
            val sender = notificationWithSender.participants.first()
            return fromKey(
                notificationWithSender.notification.key,
                notificationWithSender.notification.isFromOwner
            ).copy(
                content = FlagsMessageWithType.fromJson(
                    notificationWithSender.notification.flagsMessageType ?: "statement",
                    notificationWithSender.notification.flagsMessagePayload ?: ""
                ),
                sender = FlagsUser(sender.remoteContact.uniqueId),
            )
        }
    }
}
