/*
 * Wraps a command flow so that each upstream emission goes through a SpecialMap8Collector bound to
 * the downstream collector.
 */
package co.lorratix.app.features.synchronization.session.manager

import co.lorratix.app.features.synchronization.session.documents.commands.Command
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpecialMap8Flow(private val upstream: Flow<Command>) : Flow<Command> {
    override suspend fun collect(collector: FlowCollector<Command>) {
        // Each collect call starts a new collection of upstream.
        upstream.collect(SpecialMap8Collector(collector))
    }
}
