/*
 * Defines a serializable RPC request with an optional timestamp and code, both null when omitted.
 */
package co.lorratix.app.features.synchronization.session.documents.commands.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Passes true to the IRPCRequest constructor, while the contacts request uses the default, and is
 * tagged "ResumeSessionRequest" under "type".
 */
@Serializable
@SerialName("ResumeSessionRequest")
@JsonClassDiscriminator("type")
data class ResumeSessionRequest(
    val timestamp: Long? = null,
    val code: String? = null,
) : IRPCRequest(true)
