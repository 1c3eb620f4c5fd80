/*
 * Removes a notification from the repository either by the notification object or by its key, and
 * each overload forwards to the matching repository method.
 */
package co.lorratix.app.features.messages.domain.use_case.system_notifications

import android.service.notification.StatusBarNotification
import co.lorratix.app.features.messages.domain.repository.SystemNotificationRepository

class RemoveSystemNotificationUseCase(
    private val repository: SystemNotificationRepository
) {
    suspend operator fun invoke(notification: StatusBarNotification) =
        repository.removeNotification(notification)

    suspend operator fun invoke(key: String) =
        repository.removeNotification(key)
}
