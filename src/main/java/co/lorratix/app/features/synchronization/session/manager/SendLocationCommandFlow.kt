/*
 * Derives a stream of location commands from a stream of command lists; collecting it collects the
 * upstream through a SendLocationCommandFlowCollector, giving one value per list.
 */
package co.lorratix.app.features.synchronization.session.manager

import co.lorratix.app.features.synchronization.session.documents.commands.Command
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SendLocationCommandFlow(
    private val flow: Flow<List<Command>>
) : Flow<Command?> {
    override suspend fun collect(collector: FlowCollector<Command?>) {
        return this.flow.collect(SendLocationCommandFlowCollector(collector))
    }
}
