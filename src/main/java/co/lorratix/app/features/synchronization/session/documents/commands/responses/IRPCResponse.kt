/*
 * Sealed base for serializable responses, told apart in JSON by a "type" field;
 * ephemeralCanCleanup defaults to false.
 */
package co.lorratix.app.features.synchronization.session.documents.commands.responses

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("type")
sealed class IRPCResponse(
    val ephemeralCanCleanup: Boolean = false
)
