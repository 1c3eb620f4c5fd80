/*
 * Loads a notification by id and stores in a shared Ref the flow that matches its type. The
 * function joins the child coroutine before it returns, so any assignment is visible to the
 * caller.
 */
package co.lorratix.app.shared.features.messages.data.data_source

import co.lorratix.app.features.messages.domain.model.NotificationType
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

private suspend fun CoroutineScope.launchNotificationOutput(
    dao: InputsDao,
    notificationId: Long,
    output: Ref.ObjectRef<Flow<NotificationWithRelation>>,
) {
    launch {
        // If the notification is missing, the coroutine returns early and output.element keeps its
        // previous value.
        val notification = dao.getNotification(notificationId) ?: return@launch

        // Messaging notifications also need their messages and senders, while every other type
        // loads only the sender.
        output.element = when (notification.type) {
            NotificationType.MESSAGING ->
                dao.getNotificationWithMessagesAndSenders(notificationId)
            else ->
                dao.getNotificationWithSender(notificationId)
        }
    }.join()
}
