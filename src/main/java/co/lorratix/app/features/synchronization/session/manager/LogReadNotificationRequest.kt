/*
 * Writes one debug log entry, tagged SessionCommandHandler, for a received read-notifications
 * request, with the command's string form.
 */
package co.lorratix.app.features.synchronization.session.manager

import android.util.Log

import co.lorratix.app.features.synchronization.session.documents.commands.Command

suspend fun SessionCommandHandler.logReadNotificationRequest(command: Command) {
    // Log the received command
    Log.d("SessionCommandHandler", "ReadNotificationsMessagesRequest received: $command")
}
