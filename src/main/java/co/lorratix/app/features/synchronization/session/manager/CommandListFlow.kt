/*
 * Turns a flow of session documents into a flow of their command lists; each collect call collects
 * the upstream anew through a CommandListFlowCollector carrying the handler.
 */
package co.lorratix.app.features.synchronization.session.manager

import co.lorratix.app.features.synchronization.session.documents.SessionDocument
import co.lorratix.app.features.synchronization.session.documents.commands.Command
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CommandListFlow(
    val flow: Flow<SessionDocument>,
    val handler: SessionCommandHandler
) : Flow<List<Command>> {
    override suspend fun collect(collector: FlowCollector<List<Command>>) {
        this.flow.collect(CommandListFlowCollector(collector, this.handler))
    }
}
