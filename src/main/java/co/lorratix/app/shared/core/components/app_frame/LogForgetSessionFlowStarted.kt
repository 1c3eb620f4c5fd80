/*
 * Logs a debug line saying the forget-session command flow started; the throwable argument is
 * accepted but never read, so it is not logged.
 */
package co.lorratix.app.shared.core.components.app_frame

import android.util.Log

import co.lorratix.app.features.synchronization.session.documents.commands.Command

import kotlinx.coroutines.flow.FlowCollector

@Suppress("NOTHING_TO_INLINE", "UNUSED_PARAMETER")
internal inline suspend fun FlowCollector<Command>.logForgetSessionFlowStarted(e: Throwable?) {
    Log.d(this::class.simpleName, "Forget session command flow started")
}
