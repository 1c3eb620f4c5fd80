/*
 * Decoded ping reply with a required new_state and message; previous_state defaults to null when
 * the JSON leaves it out.
 */
package co.lorratix.app.features.heartbeat.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PingResponseDto(
    @SerialName("previous_state")
    val previousState: ClientStateDto? = null,
    @SerialName("new_state")
    val newState: ClientStateDto,
    val message: String
)
