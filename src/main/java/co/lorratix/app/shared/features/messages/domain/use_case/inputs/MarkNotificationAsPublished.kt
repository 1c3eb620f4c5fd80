package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import co.lorratix.app.shared.features.messages.domain.repository.InputRepository

/**
 * Sets the notification's state to NEW once it has been published.
 */
class MarkNotificationAsPublished(private val repository: InputRepository) {
    operator fun invoke(notificationId: Long) {
        repository.markNotificationsAsPublished(notificationId)
    }
}
