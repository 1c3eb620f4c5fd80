/*
 * Holds one serializable command: its ids, its sender and an optional request and response, all
 * nullable.
 */
package co.lorratix.app.features.synchronization.session.documents.commands

import co.lorratix.app.features.synchronization.session.documents.commands.requests.IRPCRequest
import co.lorratix.app.features.synchronization.session.documents.commands.responses.IRPCResponse
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class Command (
    val commandId: String? = UUID.randomUUID().toString(),
    val operationId: String? = null,
    val senderUID: String? = null,
    val request: IRPCRequest? = null,
    val response: IRPCResponse? = null,
)
