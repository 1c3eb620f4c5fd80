/*
 * Adds a status bar notification to the repository and suspends until the repository call
 * finishes; callers invoke it as a function.
 */
package co.lorratix.app.features.messages.domain.use_case.system_notifications

import android.service.notification.StatusBarNotification
import co.lorratix.app.features.messages.domain.repository.SystemNotificationRepository

class AddSystemNotificationUseCase(
    private val repository: SystemNotificationRepository
) {
    suspend operator fun invoke(notification: StatusBarNotification) =
        repository.addNotification(notification)
}
