/*
 * Receives each session document, logs its command ids tagged with the handler's class name, and
 * passes the document's command list downstream.
 */
package co.lorratix.app.features.synchronization.session.manager

import android.util.Log
import co.lorratix.app.features.synchronization.session.documents.SessionDocument
import co.lorratix.app.features.synchronization.session.documents.commands.Command
import kotlinx.coroutines.flow.FlowCollector

internal class CommandListFlowCollector(
    val collector: FlowCollector<List<Command>>,
    val handler: SessionCommandHandler
) : FlowCollector<SessionDocument> {
    override suspend fun emit(value: SessionDocument) {
        Log.d(this.handler::class.simpleName, "SessionDocumentFlow received commands: ${value.commands?.map { it.commandId }}")
        // A document with null commands emits an empty list instead of being skipped, so the
        // per-type filters downstream emit null for it.
        this.collector.emit(value.commands ?: listOf())
    }
}
