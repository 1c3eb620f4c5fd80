/*
 * Defines the closed set of events for the location and ETA screen, and each event carries the
 * data its handler needs.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.location_eta

import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender

sealed class LocationEtaEvent : ViewModelEvent() {
    /**
     * Carries the coordinates, sender name and notification id that the map screen needs.
     */
    data class NavigateToLocationMapScreen(
        val latitude: Double,
        val longitude: Double,
        val senderName: String,
        val notificationId: Long
    ) : LocationEtaEvent()

    /**
     * Delete events carry a plain Notification, while the ETA and sharing events carry a
     * NotificationWithSender.
     */
    data class DeleteNotification(val notification: Notification) : LocationEtaEvent()

    /**
     * Is a separate type from DeleteNotification, so a `when` over events can handle the
     * confirmation apart from the request.
     */
    data class DeleteNotificationConfirmed(val notification: Notification) : LocationEtaEvent()

    data class EditETA(val notification: NotificationWithSender) : LocationEtaEvent()

    data class UpdateETA(val notification: NotificationWithSender) : LocationEtaEvent()

    data class StopSharing(val notification: NotificationWithSender) : LocationEtaEvent()

}
