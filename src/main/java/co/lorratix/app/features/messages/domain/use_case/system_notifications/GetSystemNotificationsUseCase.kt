/*
 * Exposes the repository's flow of current status bar notification sets without suspending;
 * callers collect the flow to receive updates.
 */
package co.lorratix.app.features.messages.domain.use_case.system_notifications

import android.service.notification.StatusBarNotification
import co.lorratix.app.features.messages.domain.repository.SystemNotificationRepository
import kotlinx.coroutines.flow.Flow

class GetSystemNotificationsUseCase(
    private val repository: SystemNotificationRepository
) {
    operator fun invoke(): Flow<Set<StatusBarNotification>> =
        repository.getAll()
}
