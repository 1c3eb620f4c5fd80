/*
 * Writes a debug log line saying the message-send request flow has started.
 */
package co.lorratix.app.shared.core.components.app_frame

import android.util.Log
import co.lorratix.app.features.synchronization.session.documents.commands.Command
import kotlinx.coroutines.flow.FlowCollector

/**
 * The receiver collector only supplies the tag through its runtime class simple name.
 */
private suspend fun FlowCollector<Command>.logMessageSendRequestFlowStarted() = Log.d(
    this::class.simpleName,
    "Message send request flow started"
)
