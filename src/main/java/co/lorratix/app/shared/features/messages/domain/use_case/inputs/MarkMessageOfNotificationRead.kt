/*
 * Forwards one notification id to the repository's bulk read-flag update.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import co.lorratix.app.shared.features.messages.domain.repository.InputRepository

/**
 * Marks every message of the notification read.
 */
class MarkMessageOfNotificationRead(private val repository: InputRepository) {
    suspend operator fun invoke(notificationId: Long) {
        // The flag is fixed to true, so this use case can only mark messages read, never unread.
        repository.markMessagesAsRead(notificationId, true)
    }
}
