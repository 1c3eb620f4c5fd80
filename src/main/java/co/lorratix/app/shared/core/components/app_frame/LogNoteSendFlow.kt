/*
 * Writes a fixed debug message for the note send flow, tagged with the simple class name of the
 * Command collector.
 */
package co.lorratix.app.shared.core.components.app_frame

import android.util.Log

import co.lorratix.app.features.synchronization.session.documents.commands.Command

import kotlinx.coroutines.flow.FlowCollector

@Suppress("NOTHING_TO_INLINE")
internal inline suspend fun FlowCollector<Command>.logNoteSendFlow() {
    Log.d(this::class.simpleName, "Message noteSendFlow")
}
