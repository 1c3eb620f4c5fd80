/*
 * Declares a serializable shared-state request whose only field, a timestamp, is optional.
 */
package co.lorratix.app.features.synchronization.session.documents.commands.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The null default lets decoding succeed when the timestamp key is missing.
 */
@SerialName("SharedStateRequest")
@Serializable
@JsonClassDiscriminator("type")
data class SharedStateRequest(val timestamp: Long? = null) : IRPCRequest()
