/*
 * Logs at debug level that the disconnect command flow completed, appending the throwable, which
 * prints as "null" when completion was normal.
 */
package co.lorratix.app.shared.core.components.app_frame

import android.util.Log

import co.lorratix.app.features.synchronization.session.documents.commands.Command

import kotlinx.coroutines.flow.FlowCollector

@Suppress("NOTHING_TO_INLINE")
internal inline suspend fun FlowCollector<Command>.logDisconnectCommandFlowCompleted(e: Throwable?) {
    Log.d(this::class.simpleName, "Disconnect command flow completed, $e")
}
