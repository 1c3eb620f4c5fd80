package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.features.messages.domain.model.NotificationState
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.memos.domain.use_case.inputs.MemoUseCases
import co.lorratix.app.shared.features.messages.domain.model.MessageItem
import kotlinx.coroutines.flow.take

/**
 * Marks a notification as read by its unique notification key.
 *
 * For standard notifications, retrieves the notification entity and updates its read status.
 * For notes stored in the memo database, marks the note as read instead.
 *
 * @param memoUseCases Use cases for memo-related operations.
 * @param markNotificationReadUseCase Marks the notification as read.
 * @param updateMessageUseCase Updates the read status of messages.
 * @param getNotificationByKey Retrieves the notification by its key.
 * @param getNotificationUseCase Retrieves the full notification with relations.
 * @param messageItemCreator Creates message items from notification relations.
 */
class ReadNotificationRequestUseCase(
    private val memoUseCases: MemoUseCases,
    private val markNotificationReadUseCase: MarkNotificationReadUseCase,
    private val updateMessageUseCase: UpdateMessageUseCase,
    private val getNotificationByKey: GetNotificationByKey,
    private val getNotificationUseCase: GetNotificationUseCase,
    private val messageItemCreator: (notifications: List<NotificationWithRelation>)->List<MessageItem>
) {
    /**
     * Returns the notification fetched again by key after the update, or null when the key matches
     * none. Note keys are also looked up here.
     */
    suspend operator fun invoke(notificationKey: String): Notification? {
        // Check if the key belongs to a note (e.g., "co.lorratix.app.notes")
        val parts = notificationKey.split(":")
        // Note keys must contain "co.lorratix.app.notes" and split into exactly three colon-separated
        // parts, the third being the note id. Any other key, including a notes key with a
        // different part count, goes to the notification lookup.
        if(notificationKey.contains("co.lorratix.app.notes") && parts.size == 3) {
            // A non-numeric id gives null, so nothing is updated for that key.
            val noteId = parts[2].toLongOrNull()
            if (noteId != null) {
                memoUseCases.updateNoteNotificationState(noteId, NotificationState.READ.value)
            }
        } else {
            // Retrieve the notification by its key
            val notification = getNotificationByKey(notificationKey)
            notification?.notificationId?.let { notificationId ->
                getNotificationUseCase(notificationId).take(1).collect {
                    if (it == null) return@collect

                    val messageItems = messageItemCreator(listOf(it))
                    markNotificationReadUseCase(it, true)
                    messageItems.forEach { item ->
                        item.messages?.filter { msg -> !msg.message.isRead }
                            ?.forEach { msg ->
                                msg.message.isRead = true
                                updateMessageUseCase(msg.message)
                            }
                    }
                }
            }
        }

        // Return the updated notification
        return getNotificationByKey(notificationKey)
    }
}
