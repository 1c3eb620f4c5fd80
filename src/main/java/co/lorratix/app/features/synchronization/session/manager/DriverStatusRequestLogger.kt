/*
 * Writes a debug log entry, tagged SessionCommandHandler, recording a received driver status
 * request command.
 */
package co.lorratix.app.features.synchronization.session.manager

import android.util.Log

import co.lorratix.app.features.synchronization.session.documents.commands.Command

internal suspend fun logDriverStatusRequest(command: Command) {
    Log.d("SessionCommandHandler", "SendDriverStatusRequest received: $command")
}
