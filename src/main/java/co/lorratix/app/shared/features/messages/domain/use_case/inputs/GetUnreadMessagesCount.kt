/*
 * Passes InputRepository's total unread count flow through unchanged; the counting itself, over
 * every notification, happens in the repository.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import co.lorratix.app.shared.features.messages.domain.repository.InputRepository
import kotlinx.coroutines.flow.Flow

/**
 * Number of unread messages over all notifications.
 */
class GetUnreadMessagesCount(private val repository: InputRepository) {
    operator fun invoke(): Flow<Int> {
        return repository.countAllUnreadMessages()
    }
}
