package co.lorratix.app.features.synchronization.device

import co.lorratix.app.features.synchronization.extensions.SessionInformation.SessionRole
import kotlinx.serialization.Serializable

/**
 * Data class for exchanging session information between devices.
 */
@Serializable
data class SessionInformation(
    val sessionId: String,
    val sessionRole: SessionRole,
    val sender: ParticipantInformation,   // Information about the sending device
    val receiver: ParticipantInformation, // Expected receiver information
    // Time difference between sender and receiver; optional in the serialized form
    val sessionTimeDifference: Long? = null
)
