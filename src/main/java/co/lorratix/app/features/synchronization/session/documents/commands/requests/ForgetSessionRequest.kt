/*
 * Serializable RPC request to forget a session, with an optional timestamp.
 */
package co.lorratix.app.features.synchronization.session.documents.commands.requests

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Tagged "ForgetSessionRequest"; unlike the delete and disconnect requests, it passes true to the
 * IRPCRequest constructor instead of using its no-argument form.
 */
@Serializable
@SerialName("ForgetSessionRequest")
@OptIn(ExperimentalSerializationApi::class)
@JsonClassDiscriminator("type")
data class ForgetSessionRequest(
  val timestamp: Long? = null
): IRPCRequest(true)
