/*
 * Writes a debug log line noting the message-send location step.
 */
package co.lorratix.app.shared.core.components.app_frame

import android.util.Log
import co.lorratix.app.features.synchronization.session.documents.commands.Command
import kotlinx.coroutines.flow.FlowCollector

/**
 * The receiver collector only supplies the tag, its runtime class simple name.
 */
private suspend fun FlowCollector<Command>.logMessageSendLocation() = Log.d(
    this::class.simpleName,
    "Message send location"
)
