/*
 * Maps each emitted command list to its first command whose request is a RequestContactsRequest,
 * or to null when none matches.
 */
package co.lorratix.app.features.synchronization.session.manager

import co.lorratix.app.features.synchronization.session.documents.commands.Command
import co.lorratix.app.features.synchronization.session.documents.commands.requests.RequestContactsRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContactsRequestCommandFlow(
    private val flow: Flow<List<Command>>,
) : Flow<Command?> {
    override suspend fun collect(collector: FlowCollector<Command?>) {
        // Emits once per list, so an empty list yields null.
        flow.collect { list ->
            collector.emit(list.firstOrNull { it.request != null && it.request is RequestContactsRequest })
        }
    }

}
