package co.lorratix.app.shared.receiver

import co.lorratix.app.features.messages.domain.model.NotificationState
import co.lorratix.app.features.synchronization.session.documents.commands.Command
import co.lorratix.app.features.synchronization.session.documents.commands.requests.ReadNotificationsMessagesRequest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.take

/**
 * NewMessagesCollector is a FlowCollector that handles incoming message updates and processes them for reading or acknowledgment.
 * <br></br>
 * When a command is emitted, this collector checks whether it is a `ReadNotificationsMessagesRequest`.
 * If the request contains a valid notification key, it determines whether to update a memo's notification state or process a regular notification read operation.
 * <br></br>
 * For memo-related notifications, this collector interacts with [co.lorratix.app.shared.features.memos.domain.use_case.inputs.MemoUseCases.updateNoteNotificationState]
 * to update the notification state of the corresponding note.
 * <br></br>
 * For other notifications, it fetches the notification details using the provided input use cases and collects the first result
 * with [NotificationReadCollector].
 * <br></br>
 * This class is designed to be used within a reactive stream and assumes the requests are received through a `Flow` and processed asynchronously.
 *
 * @property publisher The `NotificationPublisher` instance used to handle publisher-related operations and trigger updates in response to notification state changes.
 */
internal class NewMessagesCollector(
    private val publisher: NotificationPublisher,
) : FlowCollector<List<Command>> {
    /**
     * Commands are handled one at a time, so each lookup below finishes before the next command is
     * read.
     */
    override suspend fun emit(value: List<Command>) {
        value.forEach { command ->
            val request = command.request
            if (request is ReadNotificationsMessagesRequest) {
                // Requests without a notification key are ignored.
                request.notificationKey?.let { key ->
                    val keySplit = key.split(":")
                    when {
                        // A note key must contain the notes package name and split into exactly
                        // three colon-separated parts; the third is the note id, e.g.
                        // "a:co.lorratix.app.notes:42" gives note 42.
                        key.contains("co.lorratix.app.notes") && keySplit.size == 3 -> {
                            val noteId = keySplit[2].toLongOrNull()
                            // A non-numeric third part drops the request; it does not fall through
                            // to the generic lookup.
                            if (noteId != null) {
                                publisher.memoUseCases.updateNoteNotificationState(
                                    noteId,
                                    NotificationState.READ.value
                                )
                            }
                        }

                        else -> {
                            // Keys with no stored notification, or one without an id, are ignored.
                            publisher.inputUseCases.getNotificationByKey(key)
                                ?.notificationId?.let {
                                    // take(1) ends collection after the first emission, so emit
                                    // returns instead of following the flow.
                                    publisher.inputUseCases.getNotification(it)
                                        .take(1)
                                        .collect(
                                            NotificationReadCollector(
                                                publisher
                                            )
                                        )
                                }
                        }
                    }
                }
            }
        }
    }
}
