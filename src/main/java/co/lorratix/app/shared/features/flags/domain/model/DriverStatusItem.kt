package co.lorratix.app.shared.features.flags.domain.model

import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.shared.features.flags.presentation.new_message.driving_status.DriverStatusType
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender

/**
 * UI model representing a complete driver status item.
 */
data class DriverStatusItem(
    val status: DrivingStatusUi,
    val contacts: List<AndroidContactData>,
    val notification: NotificationWithSender,
    val driverStatusType: DriverStatusType,
    val isOwner: Boolean
)
