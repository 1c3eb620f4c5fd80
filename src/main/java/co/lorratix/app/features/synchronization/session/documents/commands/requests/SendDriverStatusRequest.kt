/*
 * Declares a serializable IRPCRequest carrying a share flag, a phone number and a nullable status.
 */
package co.lorratix.app.features.synchronization.session.documents.commands.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * status has no default value, so callers must pass it explicitly, even when it is null.
 */
@Serializable
@SerialName("SendDriverStatusRequest")
@JsonClassDiscriminator("type")
class SendDriverStatusRequest(val isShare: Boolean, val phoneNumber: String, val status: String?) : IRPCRequest() {

}
