/*
 * Serializable request that carries one required note text, serialized under the name
 * "SendNoteRequest".
 */
package co.lorratix.app.features.synchronization.session.documents.commands.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("SendNoteRequest")
class SendNoteRequest(
    val noteText: String
) : IRPCRequest()
