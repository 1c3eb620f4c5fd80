/*
 * Writes a debug log entry, tagged SessionCommandHandler, recording a received contacts request
 * command.
 */
package co.lorratix.app.features.synchronization.session.manager

import android.util.Log

import co.lorratix.app.features.synchronization.session.documents.commands.Command

internal suspend fun logContactsRequest(command: Command) {
    Log.d("SessionCommandHandler", "RequestVipContactsRequest received: $command")
}
