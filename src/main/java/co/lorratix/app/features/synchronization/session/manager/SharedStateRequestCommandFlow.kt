/*
 * For each upstream command list, emits its first command with a SharedStateRequest, or null if
 * there is none.
 */
package co.lorratix.app.features.synchronization.session.manager

import co.lorratix.app.features.synchronization.session.documents.commands.Command
import co.lorratix.app.features.synchronization.session.documents.commands.requests.SharedStateRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SharedStateRequestCommandFlow(private val source: Flow<List<Command>>) : Flow<Command?> {
    /**
     * The is check also matches subclasses, and a command with a null request simply fails it.
     */
    override suspend fun collect(collector: FlowCollector<Command?>) =
        source.collect { commands ->
            collector.emit(commands.firstOrNull { it.request is SharedStateRequest })
        }
}
