/*
 * Declares a serializable reminder request, a subclass of IRPCRequest, that carries message text
 * and an expiry timestamp.
 */
package co.lorratix.app.features.synchronization.session.documents.commands.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * This name identifies the subclass in polymorphic JSON.
 */
@SerialName("SendReminderRequest")
@Serializable
@JsonClassDiscriminator("type")
class SendReminderRequest(
    val text: String,
    val expiryTimestamp: Long,
) : IRPCRequest()
