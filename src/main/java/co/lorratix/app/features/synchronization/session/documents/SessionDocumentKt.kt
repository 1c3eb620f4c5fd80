/*
 * Converts an EncryptedSessionDocument into a SessionDocument, passing the id and participants
 * through unchanged.
 */
@file:JvmName("SessionDocumentKt")

package co.lorratix.app.features.synchronization.session.documents

fun SessionDocument.Companion.fromEncryptedSessionDocument(
    encryptedSessionDocument: EncryptedSessionDocument,
): SessionDocument {
    // Null event or command lists stay null rather than becoming empty, and map keeps each list's
    // order.
    return SessionDocument(
        sessionId = encryptedSessionDocument.sessionId,
        participants = encryptedSessionDocument.participants,
        events = encryptedSessionDocument.events?.map { it.toEvent() },
        commands = encryptedSessionDocument.commands?.map { it.toCommand() }
    )
}
