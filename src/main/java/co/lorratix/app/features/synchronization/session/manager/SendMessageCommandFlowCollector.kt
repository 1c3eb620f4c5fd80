/*
 * Narrows each emitted command list to its message command and hands that to the wrapped
 * collector.
 */
package co.lorratix.app.features.synchronization.session.manager

import co.lorratix.app.features.synchronization.session.documents.commands.Command
import co.lorratix.app.features.synchronization.session.documents.commands.requests.SendMessageRequest
import kotlinx.coroutines.flow.FlowCollector

internal class SendMessageCommandFlowCollector(
    val collector: FlowCollector<Command?>
) : FlowCollector<List<Command>> {
    override suspend fun emit(value: List<Command>) {
        // Only the first match is forwarded; a list with no such request, empty included, emits
        // null, so downstream gets one value per list.
        val command = value.firstOrNull { it.request is SendMessageRequest }

        this.collector.emit(command)
    }
}
