/*
 * Writes a debug log line reporting that the message-send request flow completed, with its
 * exception.
 */
package co.lorratix.app.shared.core.components.app_frame

import android.util.Log
import co.lorratix.app.features.synchronization.session.documents.commands.Command
import kotlinx.coroutines.flow.FlowCollector

/**
 * A null exception prints as null, giving "Message send request flow completed, null".
 */
private suspend fun FlowCollector<Command>.logMessageSendRequestFlowEnded(exception: Throwable?) = Log.d(
    this::class.simpleName,
    "Message send request flow completed, $exception"
)
