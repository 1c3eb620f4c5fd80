/*
 * For each non-null notification, marks it read, then marks each unread message inside it read and
 * saves every changed message separately through the publisher's use cases.
 */
package co.lorratix.app.shared.receiver

import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.model.MessageItem
import kotlinx.coroutines.flow.FlowCollector

internal class NotificationReadCollector(
    private val publisher: NotificationPublisher
) : FlowCollector<NotificationWithRelation?> {
    override suspend fun emit(value: NotificationWithRelation?) {
        if (value == null) {
            return
        }
        // Throws if the publisher has no context, so this collector must only run once the
        // publisher's context is set.
        val context = publisher.context!!
        val messageItemList = MessageItem.fromNotifications(
            context = context,
            notifications = listOf(value)
        )
        publisher.inputUseCases.markNotificationRead(
            notification = value,
            isRead = true
        )
        messageItemList.forEach {
            // Items with null messages are skipped, and messages already read are not saved again.
            it.messages?.filter { messageWithSideEffect ->
                !messageWithSideEffect.message.isRead
            }?.forEach { messageWithSideEffect ->
                messageWithSideEffect.message.isRead = true
                publisher.inputUseCases.updateMessage(message = messageWithSideEffect.message)
            }
        }
    }
}
