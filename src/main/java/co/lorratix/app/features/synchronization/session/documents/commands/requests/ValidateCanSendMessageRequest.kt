/*
 * Declares a serializable request that asks whether a message, identified by its key, may be sent.
 */
package co.lorratix.app.features.synchronization.session.documents.commands.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * This SerialName marks the subclass when serialized polymorphically.
 */
@SerialName("ValidateCanSendMessageRequest")
@Serializable
@JsonClassDiscriminator("type")
data class ValidateCanSendMessageRequest(val originalMessageKey: String) : IRPCRequest()
