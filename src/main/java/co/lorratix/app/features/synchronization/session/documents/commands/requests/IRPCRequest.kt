/*
 * Sealed base for RPC request payloads, encoded polymorphically with the subclass name in a "type"
 * JSON field.
 */
package co.lorratix.app.features.synchronization.session.documents.commands.requests

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("type")
sealed class IRPCRequest(
    val ephemeralCanCleanup: Boolean = false,
)
