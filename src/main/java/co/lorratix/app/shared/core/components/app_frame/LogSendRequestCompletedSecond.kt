/*
 * Debug-logs send request flow completion with the throwable's string form; a null argument prints
 * "null" in the message.
 */
package co.lorratix.app.shared.core.components.app_frame

import android.util.Log

import co.lorratix.app.features.synchronization.session.documents.commands.Command

import kotlinx.coroutines.flow.FlowCollector

@Suppress("NOTHING_TO_INLINE")
internal inline suspend fun FlowCollector<Command>.logSendRequestCompletedSecond(e: Throwable?) {
    Log.d(this::class.simpleName, "Message send request flow completed, $e")
}
