/*
 * Maps each upstream command list to its first disconnect command, emitting null when none
 * matches, so every list yields one emission.
 */
package co.lorratix.app.features.synchronization.session.manager

import co.lorratix.app.features.synchronization.session.documents.commands.Command
import co.lorratix.app.features.synchronization.session.documents.commands.requests.DisconnectRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DisconnectCommandFlow(private val source: Flow<List<Command>>) : Flow<Command?> {
    override suspend fun collect(collector: FlowCollector<Command?>) =
        source.collect { commands ->
            collector.emit(commands.firstOrNull {
                // The exact class match leaves out subclasses, and a command with a null request
                // throws here.
                it.request!!::class.java == DisconnectRequest::class.java
            })
        }
}
