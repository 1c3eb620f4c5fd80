/*
 * Writes a debug log line reporting that the message-send verification request flow completed,
 * with its exception.
 */
package co.lorratix.app.shared.core.components.app_frame

import android.util.Log
import co.lorratix.app.features.synchronization.session.documents.commands.Command
import kotlinx.coroutines.flow.FlowCollector

/**
 * The exception is interpolated into the text, so a normal completion shows null.
 */
private suspend fun FlowCollector<Command>.logMessageVerificationRequestFlowCompleted(exception: Throwable?) = Log.d(
    this::class.simpleName,
    "Message send verification request flow completed, $exception"
)
