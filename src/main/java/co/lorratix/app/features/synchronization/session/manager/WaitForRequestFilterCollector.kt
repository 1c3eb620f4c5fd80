package co.lorratix.app.features.synchronization.session.manager

import co.lorratix.app.features.synchronization.session.documents.commands.Command
import kotlinx.coroutines.flow.FlowCollector

class WaitForRequestFilterCollector<T>(private val collector: FlowCollector<Command>, private val operationId: String) : FlowCollector<Command> {
    override suspend fun emit(value: Command) {
        // T is erased here, so the type check only requires a present request
        if (value.request is Any && value.operationId == operationId) {
            collector.emit(value)
        }
    }
}
