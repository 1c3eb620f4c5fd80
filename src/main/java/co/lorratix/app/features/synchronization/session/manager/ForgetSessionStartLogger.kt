/*
 * Writes a debug entry marking the start of the forget-device command flow, tagged with the
 * collector's class name.
 */
package co.lorratix.app.features.synchronization.session.manager

import android.util.Log

import co.lorratix.app.features.synchronization.session.documents.commands.Command

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<Command>>.logForgetSessionStart() {
    Log.d(this::class.simpleName, "Forget device command flow started")
}
