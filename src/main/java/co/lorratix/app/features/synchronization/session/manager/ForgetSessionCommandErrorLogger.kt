/*
 * Logs, as an error, a failed removal of a forget command, tagged with the calling flow
 * collector's class name.
 */
package co.lorratix.app.features.synchronization.session.manager

import android.util.Log

import co.lorratix.app.features.synchronization.session.documents.commands.Command

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Command>.logForgetSessionCommandError(error: Throwable) {
    Log.e(this::class.simpleName, "Could not remove forget command: $error")
}
