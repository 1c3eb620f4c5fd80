/*
 * Serializable reply to a send-message request, tagged "SendMessageResponse" under a "type" key;
 * omitted keys decode as false or null.
 */
package co.lorratix.app.features.synchronization.session.documents.commands.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * A plain class, so instances compare by reference.
 */
@Serializable
@SerialName("SendMessageResponse")
@JsonClassDiscriminator("type")
class SendMessageResponse(
    val messageSent: Boolean = false,
    val cancelled: Boolean = false,
    val timestamp: Long? = null,
): IRPCResponse()
