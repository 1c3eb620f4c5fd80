/*
 * Wraps a downstream collector and forwards only commands whose commandId equals the
 * forget-session request key. Every other command is dropped without any signal.
 */
package co.lorratix.app.shared.core.components.app_frame

import co.lorratix.app.features.synchronization.session.documents.commands.Command
import co.lorratix.app.features.synchronization.session.documents.commands.CommandIds
import kotlinx.coroutines.flow.FlowCollector

class ForgetSessionCommandCollector(private val collector: FlowCollector<Command>) : FlowCollector<Command> {
    override suspend fun emit(value: Command) {
        if (value.commandId == CommandIds.Requests.FORGET_SESSION.key) collector.emit(value)
    }
}
