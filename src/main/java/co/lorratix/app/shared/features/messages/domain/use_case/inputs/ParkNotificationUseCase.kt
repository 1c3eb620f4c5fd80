package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.features.messages.domain.model.createParkedState
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository

/**
 * Sets or clears the PARKED bit of the notification and stores it; other state bits are kept.
 */
class ParkNotificationUseCase(private val repository: InputRepository) {
    suspend operator fun invoke(notification: Notification, newParkingState: Boolean) {
        notification.state = notification.state.createParkedState(newParkingState)
        repository.updateNotification(notification)
    }
}
