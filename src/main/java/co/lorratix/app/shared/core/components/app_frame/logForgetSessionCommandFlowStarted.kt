/*
 * Writes a debug log line saying the forget-session command flow has started.
 */
package co.lorratix.app.shared.core.components.app_frame

import android.util.Log
import co.lorratix.app.features.synchronization.session.documents.commands.Command
import kotlinx.coroutines.flow.FlowCollector

/**
 * The receiver collector only names the tag through its runtime class; nothing is emitted.
 */
private suspend fun FlowCollector<Command>.logForgetSessionCommandFlowStarted() = Log.d(
    this::class.simpleName,
    "Forget session command flow started"
)
