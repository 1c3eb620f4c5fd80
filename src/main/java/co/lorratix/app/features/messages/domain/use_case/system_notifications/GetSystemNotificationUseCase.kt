/*
 * Looks up one status bar notification in the repository by its key and returns null when the
 * repository has none.
 */
package co.lorratix.app.features.messages.domain.use_case.system_notifications

import android.service.notification.StatusBarNotification
import co.lorratix.app.features.messages.domain.repository.SystemNotificationRepository

class GetSystemNotificationUseCase(
    private val repository: SystemNotificationRepository
) {
    suspend operator fun invoke(key: String): StatusBarNotification? =
        repository.findNotification(key)
}
