/*
 * Serializable client identity and time, mapped from JSON keys client_id and timestamp; the
 * timestamp stays an unparsed string.
 */
package co.lorratix.app.features.heartbeat.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClientStateDto(
    @SerialName("client_id")
    val clientId: String,
    val timestamp: String
)
