/*
 * Watches one notification by id and, on each emission, fills in Android contact data for the
 * system contacts reachable from it before passing it on.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithMessagesAndSenders
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetNotificationUseCase(
    private val repository: InputRepository,
    private val contactUseCases: ContactUseCases
) {
    operator fun invoke(notificationId:Long): Flow<NotificationWithRelation?> {
        // A messages-with-senders notification updates the system contact of every message, a
        // single-sender notification updates its one system contact, and any other type or a null
        // emission passes through untouched.
        return repository.getNotification(notificationId)
            .map { notification ->
                // Attach the Android contact data to every resolved system contact
                when(notification){
                    is NotificationWithMessagesAndSenders -> {
                        // mapNotNull drops messages whose remote contact has no system contact;
                        // onEach runs only for its side effect and its result is discarded. A
                        // contact that appears in several messages is looked up once per message.
                        notification.messages
                            .mapNotNull { it.resolvedRemoteContact.systemContact }
                            .onEach { it.androidContactData = contactUseCases.getContact(it.androidContactId) }
                    }
                    is NotificationWithSender -> {
                        (notification.resolvedRemoteContact.systemContact)
                            ?.let {
                                // The let block runs only when the sender's system contact is not
                                // null.
                                it.androidContactData = contactUseCases.getContact(it.androidContactId)

                            }
                    }
                    else -> {}
                }
                // The same notification object is emitted, with its system contacts now carrying
                // Android contact data.
                notification
            }
    }
}
