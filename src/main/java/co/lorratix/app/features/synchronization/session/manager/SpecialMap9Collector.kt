/*
 * For each list of commands, emits exactly one value: the first command whose request is a
 * ValidateCanSendMessageRequest, or null.
 */
package co.lorratix.app.features.synchronization.session.manager

import co.lorratix.app.features.synchronization.session.documents.commands.Command
import co.lorratix.app.features.synchronization.session.documents.commands.requests.ValidateCanSendMessageRequest
import kotlinx.coroutines.flow.FlowCollector

class SpecialMap9Collector(private val collector: FlowCollector<Command?>) : FlowCollector<List<Command>> {
    override suspend fun emit(value: List<Command>) {
        // Given [A, B, C] where only B and C carry that request, candidates is [B, C] and B is
        // emitted.
        val candidates = value.filter { it.request is ValidateCanSendMessageRequest }
        val request = candidates.firstOrNull()

        // Null is still emitted for an empty list or when nothing matches.
        collector.emit(request)
    }
}
