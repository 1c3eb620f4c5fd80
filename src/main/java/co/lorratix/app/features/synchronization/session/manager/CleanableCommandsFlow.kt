package co.lorratix.app.features.synchronization.session.manager

import co.lorratix.app.features.synchronization.session.documents.commands.Command
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * In an ephemeral session, only passes on commands whose request or response can be cleaned up.
 */
class CleanableCommandsFlow(
    private val flow: Flow<List<Command>>,
    private val handler: SessionCommandHandler
) : Flow<List<Command>> {
    override suspend fun collect(collector: FlowCollector<List<Command>>) {
        // isEphemeral is checked for each list. A null request or response counts as not
        // cleanable, and a fully filtered list is still emitted empty.
        flow.collect { list ->
            collector.emit(if (!handler.sessionManager.isEphemeral) list else
                list.filter { (it.request?.ephemeralCanCleanup ?: false) || (it.response?.ephemeralCanCleanup ?: false) })
        }
    }
}
