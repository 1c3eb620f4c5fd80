/*
 * Turns a stream of command lists into a stream of single commands, with one emission per upstream
 * list.
 */
package co.lorratix.app.features.synchronization.session.manager

import co.lorratix.app.features.synchronization.session.documents.commands.Command
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpecialMap9Flow(private val upstream: Flow<List<Command>>) : Flow<Command?> {
    override suspend fun collect(collector: FlowCollector<Command?>) {
        // The collector forwards null when a list has no matching request.
        upstream.collect(SpecialMap9Collector(collector))
    }
}
