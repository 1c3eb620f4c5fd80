/*
 * Pairs a mutable message with its resolved sender; serializable and sealed, so implementations
 * share this package.
 */
package co.lorratix.app.features.messages.domain.model

import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact
import kotlinx.serialization.Serializable

@Serializable
sealed interface IMessageWithSender {
    var message: Message
    val resolvedRemoteContact: ResolvedRemoteContact
}
