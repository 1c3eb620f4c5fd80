/*
 * Narrows a command flow for one operation: WaitForRequestFilterCollector forwards only commands
 * with a non-null request whose operationId equals the given one.
 */
package co.lorratix.app.features.synchronization.session.manager

import co.lorratix.app.features.synchronization.session.documents.commands.Command
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WaitForRequestFilterFlow<T>(private val upstream: Flow<Command>, private val operationId: String) : Flow<Command> {
    override suspend fun collect(collector: FlowCollector<Command>) {
        // T is erased, so it does not affect which commands pass.
        upstream.collect(WaitForRequestFilterCollector<T>(collector, operationId))
    }
}
