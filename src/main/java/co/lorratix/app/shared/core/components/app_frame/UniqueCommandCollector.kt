/*
 * Drops repeated commands: a command is forwarded only when its id is newly added to the shared
 * processedCommands set.
 */
package co.lorratix.app.shared.core.components.app_frame

import co.lorratix.app.features.synchronization.session.documents.commands.Command
import kotlinx.coroutines.flow.FlowCollector

class UniqueCommandCollector(
    private val collector: FlowCollector<Command>,
    private val processedCommands: MutableSet<String>
) : FlowCollector<Command> {
    override suspend fun emit(value: Command) {
        // All null ids map to the same key through orEmpty, so only the first command without an
        // id gets through.
        if (processedCommands.add(value.commandId.orEmpty())) collector.emit(value)
    }
}
