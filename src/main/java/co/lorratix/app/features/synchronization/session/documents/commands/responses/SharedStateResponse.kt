/*
 * RPC response holding a SharedState and serialized under the name "SharedStateResponse"; when the
 * timestamp is missing from the input, it decodes as null.
 */
package co.lorratix.app.features.synchronization.session.documents.commands.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("SharedStateResponse")
@JsonClassDiscriminator("type")
data class SharedStateResponse(
    val sharedState: SharedState,
    val timestamp: Long? = null
) : IRPCResponse()
