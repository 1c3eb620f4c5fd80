/*
 * Writes one debug log entry, tagged SessionCommandHandler, for a received note send request, with
 * the command's string form.
 */
package co.lorratix.app.features.synchronization.session.manager

import android.util.Log

import co.lorratix.app.features.synchronization.session.documents.commands.Command

suspend fun SessionCommandHandler.logNoteSendRequest(command: Command) {
    // Log the received command
    Log.d("SessionCommandHandler", "SendNoteRequest received: $command")
}
