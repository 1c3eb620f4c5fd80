/*
 * Logs the same send-request-completed text as the First, Second and Third variants, so only the
 * tag and throwable differ.
 */
package co.lorratix.app.shared.core.components.app_frame

import android.util.Log

import co.lorratix.app.features.synchronization.session.documents.commands.Command

import kotlinx.coroutines.flow.FlowCollector

@Suppress("NOTHING_TO_INLINE")
internal inline suspend fun FlowCollector<Command>.logSendRequestCompletedFourth(e: Throwable?) {
    Log.d(this::class.simpleName, "Message send request flow completed, $e")
}
