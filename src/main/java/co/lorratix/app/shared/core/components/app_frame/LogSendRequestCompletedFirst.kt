/*
 * Logs that the send request flow completed, followed by the throwable or "null"; the text matches
 * the Second, Third and Fourth variants.
 */
package co.lorratix.app.shared.core.components.app_frame

import android.util.Log

import co.lorratix.app.features.synchronization.session.documents.commands.Command

import kotlinx.coroutines.flow.FlowCollector

@Suppress("NOTHING_TO_INLINE")
internal inline suspend fun FlowCollector<Command>.logSendRequestCompletedFirst(e: Throwable?) {
    Log.d(this::class.simpleName, "Message send request flow completed, $e")
}
