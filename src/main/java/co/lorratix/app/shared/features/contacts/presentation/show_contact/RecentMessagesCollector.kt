/*
 * Converts each emitted notification list into message items and passes them downstream, using the
 * view model's application for the conversion.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact

import android.app.Application

import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.model.MessageItem

import kotlinx.coroutines.flow.FlowCollector

internal class RecentMessagesCollector<T>(
    private val model: ShowContactViewModel,
    val unsafeFlow: FlowCollector<List<MessageItem>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val notifications = value as List<NotificationWithRelation>
        // Duplicates are dropped before sorting oldest timestamp first, so [b@2, a@1, a@1] becomes
        // [a@1, b@2].
        val messagesItems = MessageItem.fromNotifications(
            model.getApplication<Application>(),
            notifications.distinct().sortedBy { it.notification.timestamp })
        unsafeFlow.emit(messagesItems)
    }
}
