/*
 * Serializable request that sends a message payload, optionally linked to an earlier message
 * through a nullable key.
 */
package co.lorratix.app.features.synchronization.session.documents.commands.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("SendMessageRequest")
data class SendMessageRequest(
    val originalMessageKey: String?,
    val message: MessagePayload,
) : IRPCRequest() {
    /**
     * Only messageBody is required; recipientId and packageName default to null and may be left
     * out when decoding.
     */
    @Serializable
    @SerialName("MessagePayload")
    data class MessagePayload(
        val recipientId: String? = null,
        val packageName: String? = null,
        val messageBody: String,
    )
}
