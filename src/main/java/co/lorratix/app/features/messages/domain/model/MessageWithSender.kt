package co.lorratix.app.features.messages.domain.model

import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact
import kotlinx.serialization.Serializable

/**
 * Marked for both kotlinx and java.io serialization; message is var, so it can be reassigned.
 */
@Serializable
data class MessageWithSender(
    override var message: Message,
    override val resolvedRemoteContact: ResolvedRemoteContact,
) :
    java.io.Serializable, IMessageWithSender {
}
