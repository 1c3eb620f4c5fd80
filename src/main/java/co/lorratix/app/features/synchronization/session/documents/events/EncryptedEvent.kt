/*
 * Converts an Event to and from a serializable form whose notification payloads are encrypted and
 * Base64-encoded. fromEvent turns a payload into JSON through its ISerializable wrapper, encrypts
 * the UTF-8 bytes with the given key and Base64-encodes the result. toEvent reverses those steps
 * with the locally stored private key rather than any key passed in. smartResponses travels as
 * plain JSON in both directions.
 */
package co.lorratix.app.features.synchronization.session.documents.events

import co.lorratix.app.features.messages.domain.model.INotificationWithMessagesAndSenders
import co.lorratix.app.features.synchronization.utils.MessageEncryption
import co.lorratix.app.shared.features.messages.domain.model.INotificationWithSender
import java.util.Base64
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * This is the default Json instance, the same one fromEvent reaches through Json directly, so
 * encoding and decoding share one configuration, including its rejection of unknown keys.
 */
private val json = Json

@Serializable
data class EncryptedEvent(
    val eventId: String? = null,
    val senderUID: String? = null,
    val notificationWithSender: String? = null,
    val notificationWithMessagesAndSenders: String? = null,
    val smartResponses: String? = null
) {
    companion object {
        /**
         * A payload is encrypted only when the eventId matches its key and the payload is
         * non-null, so a notification attached under another eventId is dropped.
         */
        fun fromEvent(event: Event, encryptionKey: String): EncryptedEvent {
            return EncryptedEvent(
                eventId = event.eventId,
                senderUID = event.senderUID,
                notificationWithSender = if (event.eventId == EventIds.NEW_NOTIFICATION_WITH_SENDER.key && event.notificationWithSender != null) Base64.getEncoder().encodeToString(
                    MessageEncryption.encryptWithForeignPublicKey(
                        Json.encodeToString<ISerializableINotificationWithSender>(
                            ISerializableINotificationWithSender.fromINotificationWithSender(
                                event.notificationWithSender
                            )
                        ).toByteArray(), encryptionKey
                    )
                ) else null,
                notificationWithMessagesAndSenders = if (event.eventId == EventIds.NEW_NOTIFICATION_WITH_MESSAGES_AND_SENDERS.key && event.notificationWithMessagesAndSenders != null) Base64.getEncoder().encodeToString(
                    MessageEncryption.encryptWithForeignPublicKey(
                        Json.encodeToString<ISerializableINotificationWithMessagesAndSenders>(
                            ISerializableINotificationWithMessagesAndSenders.fromNotificationWithMessagesAndSenders(
                                event.notificationWithMessagesAndSenders
                            )
                        ).toByteArray(), encryptionKey
                    )
                ) else null,
                smartResponses = json.encodeToString(event.smartResponses)
            )
        }
    }

    fun toEvent(): Event {
        // Each payload is read only when eventId matches its key, so a stored field under another
        // eventId is ignored. Malformed Base64 or mismatched JSON throws here. A missing
        // smartResponses field and the JSON text null both become an empty list.
        return Event(
            eventId = eventId,
            senderUID = senderUID,
            // A payload that cannot be decrypted yields no notification
            notificationWithSender = if (eventId == EventIds.NEW_NOTIFICATION_WITH_SENDER.key && notificationWithSender != null) MessageEncryption.decryptWithStoredPrivateKey(
                Base64.getDecoder().decode(notificationWithSender)
            )?.let {
                // Decrypted bytes are read as UTF-8, matching the toByteArray call in fromEvent.
                json.decodeFromString<ISerializableINotificationWithSender>(it.decodeToString()).toINotificationWithSender()
            } else null,
            notificationWithMessagesAndSenders = if (eventId == EventIds.NEW_NOTIFICATION_WITH_MESSAGES_AND_SENDERS.key && notificationWithMessagesAndSenders != null) MessageEncryption.decryptWithStoredPrivateKey(
                Base64.getDecoder().decode(notificationWithMessagesAndSenders)
            )?.let {
                json.decodeFromString<ISerializableINotificationWithMessagesAndSenders>(it.decodeToString()).toNotificationWithMessagesAndSenders()
            } else null,
            smartResponses = if (smartResponses != null) json.decodeFromString<List<String>?>(smartResponses) ?: emptyList() else emptyList()
        )
    }
}
