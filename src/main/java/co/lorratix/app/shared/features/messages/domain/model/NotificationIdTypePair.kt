/*
 * Value pair of notification id and type; equality compares both fields.
 */
package co.lorratix.app.shared.features.messages.domain.model

import co.lorratix.app.features.messages.domain.model.NotificationType

data class NotificationIdTypePair(
    val notificationId: Long,
    val type: NotificationType
)
