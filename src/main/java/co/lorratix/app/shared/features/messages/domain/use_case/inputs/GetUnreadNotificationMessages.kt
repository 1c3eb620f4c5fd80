/*
 * Forwards the notification id to InputRepository and returns its count flow as is, so an unknown
 * id yields whatever the repository yields.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import co.lorratix.app.shared.features.messages.domain.repository.InputRepository
import kotlinx.coroutines.flow.Flow

/**
 * Number of unread messages of one notification.
 */
class GetUnreadNotificationMessages(private val repository: InputRepository) {
    operator fun invoke(notificationId: Long): Flow<Int> {
        return repository.getUnreadNotificationMessages(notificationId)
    }
}
