/*
 * Writes one debug log line about a cancel location, tagged with the simple class name of the
 * FlowCollector receiving Commands.
 */
package co.lorratix.app.shared.core.components.app_frame

import android.util.Log

import co.lorratix.app.features.synchronization.session.documents.commands.Command

import kotlinx.coroutines.flow.FlowCollector

@Suppress("NOTHING_TO_INLINE")
internal inline suspend fun FlowCollector<Command>.logCancelLocation() {
    Log.d(this::class.simpleName, "Message cancel location")
}
