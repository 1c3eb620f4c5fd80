/*
 * Callable that turns a command list into a cold flow, emitting the commands in list order and
 * completing without emissions when the list is empty.
 */
package co.lorratix.app.features.synchronization.session.manager

import co.lorratix.app.features.synchronization.session.documents.commands.Command
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

class WaitForRequestAsFlow : suspend (List<Command>) -> Flow<Command> {
    override suspend fun invoke(commands: List<Command>): Flow<Command> {
        return commands.asFlow()
    }
}
