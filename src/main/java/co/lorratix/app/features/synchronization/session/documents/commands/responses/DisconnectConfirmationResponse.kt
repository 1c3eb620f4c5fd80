/*
 * Reports the outcome of a disconnect confirmation as an IRPCResponse named
 * "DisconnectConfirmationResponse"; because every field has a default, absent fields decode as
 * false, false and null.
 */
package co.lorratix.app.features.synchronization.session.documents.commands.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("DisconnectConfirmationResponse")
data class DisconnectConfirmationResponse(
    val accepted: Boolean = false,
    val cancelled: Boolean = false,
    val timestamp: Long? = null,
) : IRPCResponse()
