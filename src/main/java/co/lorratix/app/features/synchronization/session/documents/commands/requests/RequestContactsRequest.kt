/*
 * Defines a serializable RPC request that carries a list of search strings and a flag for VIP-only
 * results.
 */
package co.lorratix.app.features.synchronization.session.documents.commands.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Encoded with the discriminator key "type" set to "RequestContactsRequest", which a polymorphic
 * IRPCRequest decoder uses to choose this class.
 */
@Serializable
@SerialName("RequestContactsRequest")
@JsonClassDiscriminator("type")
class RequestContactsRequest(
    val search: List<String>,
    val onlyVip: Boolean
) : IRPCRequest()
