/*
 * Declares a kotlinx-serializable subclass of IRPCRequest that carries a single string key.
 */
package co.lorratix.app.features.synchronization.session.documents.commands.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * SerialName sets the name that identifies this subclass when it is serialized polymorphically as
 * IRPCRequest.
 */
@Serializable
@SerialName("SendCancelLocationShareRequest")
@JsonClassDiscriminator("type")
class SendCancelLocationShareRequest(val key: String) : IRPCRequest() {
}
