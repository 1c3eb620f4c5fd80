/*
 * Writes a debug log entry, tagged SessionCommandHandler, recording a received note delete
 * command.
 */
package co.lorratix.app.features.synchronization.session.manager

import android.util.Log

import co.lorratix.app.features.synchronization.session.documents.commands.Command

internal suspend fun logNoteDeleteRequest(command: Command) {
    Log.d("SessionCommandHandler", "DeleteNoteRequest received: $command")
}
