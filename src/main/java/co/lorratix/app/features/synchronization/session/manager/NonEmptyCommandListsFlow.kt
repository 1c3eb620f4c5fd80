/*
 * Wraps a flow of command lists so that its collectors never receive an empty list. Each collect
 * call wraps the given collector in a new NonEmptyCommandListsCollector.
 */
package co.lorratix.app.features.synchronization.session.manager

import co.lorratix.app.features.synchronization.session.documents.commands.Command

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonEmptyCommandListsFlow(
    private val flow: Flow<List<Command>>
) : Flow<List<Command>> {
    override suspend fun collect(collector: FlowCollector<List<Command>>) {
        flow.collect(NonEmptyCommandListsCollector(collector))
    }
}
