/*
 * Holds a participant's identifiers, public key and device name as a serializable value.
 */
package co.lorratix.app.features.synchronization.device

import kotlinx.serialization.Serializable

/**
 * Null defaults make every property optional when decoding.
 */
@Serializable
data class ParticipantInformation(
    val uid: String? = null,
    val publicKey: String? = null,
    val syncId: String? = null,
    val deviceName: String? = null,
)
