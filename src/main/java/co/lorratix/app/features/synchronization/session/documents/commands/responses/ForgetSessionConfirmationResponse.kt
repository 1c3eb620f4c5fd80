/*
 * Reply holding accepted and cancelled flags, false by default, plus an optional timestamp;
 * ephemeralCanCleanup is always true.
 */
package co.lorratix.app.features.synchronization.session.documents.commands.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName sets the value stored in the parent's type field.
 */
@Serializable
@SerialName("ForgetSessionConfirmationResponse")
data class ForgetSessionConfirmationResponse(
    val accepted: Boolean = false,
    val cancelled: Boolean = false,
    val timestamp: Long? = null
) : IRPCResponse(true)
