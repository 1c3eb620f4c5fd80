/*
 * RPC response telling whether a message may be sent; an absent canSend decodes as false, which
 * denies sending, and an absent timestamp decodes as null.
 */
package co.lorratix.app.features.synchronization.session.documents.commands.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("ValidateCanSendMessageResponse")
@JsonClassDiscriminator("type")
data class ValidateCanSendMessageResponse(
    val canSend: Boolean = false,
    val timestamp: Long? = null
) : IRPCResponse()
