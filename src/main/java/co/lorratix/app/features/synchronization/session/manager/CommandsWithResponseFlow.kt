/*
 * Emits one list for each upstream command list, keeping only commands that have a response, so an
 * upstream list with none still yields an empty list.
 */
package co.lorratix.app.features.synchronization.session.manager

import co.lorratix.app.features.synchronization.session.documents.commands.Command
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommandsWithResponseFlow(private val source: Flow<List<Command>>) : Flow<List<Command>> {
    override suspend fun collect(collector: FlowCollector<List<Command>>) =
        source.collect { commands ->
            collector.emit(commands.filter { it.response != null })
        }
}
