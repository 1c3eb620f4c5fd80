/*
 * A cold Flow that removes duplicate upstream commands by id. Because processedCommands is passed
 * in, ids seen in one collection are also skipped by later collections that share the set.
 */
package co.lorratix.app.shared.core.components.app_frame

import co.lorratix.app.features.synchronization.session.documents.commands.Command
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UniqueCommandFlow(
    private val upstream: Flow<Command>,
    private val processedCommands: MutableSet<String>
) : Flow<Command> {
    override suspend fun collect(collector: FlowCollector<Command>) =
        upstream.collect(UniqueCommandCollector(collector, processedCommands))
}
