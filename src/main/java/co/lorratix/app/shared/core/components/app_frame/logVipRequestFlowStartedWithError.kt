/*
 * Writes a debug log line saying the vip request flow started, appending the given exception.
 */
package co.lorratix.app.shared.core.components.app_frame

import android.util.Log
import co.lorratix.app.features.synchronization.session.documents.commands.Command
import kotlinx.coroutines.flow.FlowCollector

/**
 * The exception is interpolated into the text, so passing null shows null.
 */
private suspend fun FlowCollector<Command>.logVipRequestFlowStartedWithError(exception: Throwable?) = Log.d(
    this::class.simpleName,
    "vip request flow started, $exception"
)
