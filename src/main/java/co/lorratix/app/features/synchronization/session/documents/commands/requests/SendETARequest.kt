/*
 * Declares a serializable IRPCRequest carrying a share flag, a phone number and a nullable ETA
 * string.
 */
package co.lorratix.app.features.synchronization.session.documents.commands.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Each field serializes under its property name, because none carries its own SerialName.
 */
@Serializable
@SerialName("SendETARequest")
@JsonClassDiscriminator("type")
class SendETARequest(val isShare: Boolean, val phoneNumber: String, val eta: String?): IRPCRequest() {
}
