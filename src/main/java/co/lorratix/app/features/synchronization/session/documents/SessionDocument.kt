/*
 * A serializable value for a synchronization session. Every field is nullable and defaults to
 * null, so missing keys still decode.
 */
package co.lorratix.app.features.synchronization.session.documents

import co.lorratix.app.features.synchronization.session.documents.commands.Command
import co.lorratix.app.features.synchronization.session.documents.events.Event
import kotlinx.serialization.Serializable

@Serializable
data class SessionDocument(
    val sessionId: String? = null,
    val participants: List<String>? = null,
    val events: List<Event>? = null,
    val commands: List<Command>? = null,
) {
    /**
     * Gives extension factories a receiver, such as
     * SessionDocument.fromEncryptedSessionDocument(...).
     */
    companion object
}
