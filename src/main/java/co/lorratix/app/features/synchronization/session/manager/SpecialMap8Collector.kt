package co.lorratix.app.features.synchronization.session.manager

import co.lorratix.app.features.synchronization.session.documents.commands.Command
import kotlinx.coroutines.flow.FlowCollector

class SpecialMap8Collector(private val collector: FlowCollector<Command>) : FlowCollector<Command> {
    override suspend fun emit(value: Command) {
        // Each command is passed on as it is, in upstream order.
        collector.emit(value)
    }
}
