/*
 * Removes one Notification by forwarding it to InputRepository.deleteNotification; invoke is a
 * plain call, so it can run outside a coroutine.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository

class DeleteNotification(
    private val repository: InputRepository,
) {
    operator fun invoke(notification: Notification) {
        repository.deleteNotification(notification)
    }
}
