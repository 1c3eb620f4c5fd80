/*
 * Serializable snapshot of a session holding its id, participants and encrypted events and
 * commands. Every field defaults to null, so documents that lack any of them still decode.
 */
package co.lorratix.app.features.synchronization.session.documents

import co.lorratix.app.features.synchronization.session.documents.commands.EncryptedCommand
import co.lorratix.app.features.synchronization.session.documents.events.EncryptedEvent
import kotlinx.serialization.Serializable

@Serializable
data class EncryptedSessionDocument(
    val sessionId: String? = null,
    val participants: List<String>? = null,
    val events: List<EncryptedEvent>? = null,
    val commands: List<EncryptedCommand>? = null
)
