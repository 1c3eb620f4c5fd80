/*
 * Serializable RPC request for disconnecting, with an optional timestamp.
 */
package co.lorratix.app.features.synchronization.session.documents.commands.requests

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Polymorphic JSON tags it with "type": "DisconnectRequest"; timestamp defaults to null, so the
 * request can be built or decoded without one.
 */
@Serializable
@SerialName("DisconnectRequest")
@OptIn(ExperimentalSerializationApi::class)
@JsonClassDiscriminator("type")
data class DisconnectRequest(
  val timestamp: Long? = null
): IRPCRequest()
