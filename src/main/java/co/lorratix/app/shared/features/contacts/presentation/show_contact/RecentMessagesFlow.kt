/*
 * Wraps a source flow so that every collection attaches a fresh recent messages collector, turning
 * each source value into a message item list for the caller.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact

import co.lorratix.app.shared.features.messages.domain.model.MessageItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RecentMessagesFlow<T>(
    private val model: ShowContactViewModel,
    private val unsafeTransform: Flow<T>
) : Flow<List<MessageItem>> {
    override suspend fun collect(collector: FlowCollector<List<MessageItem>>) {
        unsafeTransform.collect(RecentMessagesCollector(model, collector))
    }
}
