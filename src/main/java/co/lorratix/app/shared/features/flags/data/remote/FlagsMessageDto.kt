/*
 * Serializable JSON model of a Flags message whose snake_case keys map onto properties. Only
 * content and message_type must be present; the other fields default to null, and created_at is
 * read as an ISO-8601 instant.
 */
package co.lorratix.app.shared.features.flags.data.remote

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class FlagsMessageDto(
    val id: Long? = null,
    val content: String,
    @SerialName("message_type")
    val messageType: String,
    @SerialName("sender_identifier")
    val senderIdentifier: String? = null,
    @SerialName("recipient_identifier")
    val recipientIdentifier: String? = null,
    @SerialName("thread_id")
    val threadId: Long? = null,
    @Serializable(with = InstantIso8601Serializer::class)
    @SerialName("created_at")
    val createdAt: Instant? = null,
) {
    companion object {
        /**
         * The default Json configuration makes unknown keys, or a missing content or message_type,
         * throw during decoding.
         */
        fun fromJson(json: String): FlagsMessageDto = Json.decodeFromString(serializer(), json)
    }
}
