package co.lorratix.app.shared.features.messages.domain.use_case.inputs

import android.content.Context
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.features.messages.domain.model.createIsReadState
import co.lorratix.app.features.synchronization.device.SecureDevicePreferences
import co.lorratix.app.features.synchronization.session.documents.commands.Command
import co.lorratix.app.features.synchronization.session.documents.commands.requests.ReadNotificationsMessagesRequest
import co.lorratix.app.features.synchronization.session.manager.SessionManager
import co.lorratix.app.shared.core.notification.MessageNotification
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository

/**
 * Sets the READ or NEW bit of the notification and stores it. Marking read also removes the
 * app's own status bar notification for it and, with an active session, tells the paired device
 * by the notification key. A notification already in the requested state is left alone, so a read
 * announced by the paired device is not sent back to it.
 */
class MarkNotificationReadUseCase(
    private val context: Context,
    private val repository: InputRepository,
    private val apiService: SessionManager,
    private val apiDevice: SecureDevicePreferences,
) {
    suspend operator fun invoke(notification: NotificationWithRelation, isRead: Boolean) {
        val stored = notification.notification
        val newState = stored.state.createIsReadState(isRead)
        if (newState == stored.state) return
        stored.state = newState
        repository.updateNotification(stored)

        if (isRead) {
            stored.notificationId?.let { MessageNotification.cancel(context, it.toInt()) }
            if (apiDevice.activeSessionId != null) {
                apiService.commands.send(
                    Command(request = ReadNotificationsMessagesRequest(notificationKey = stored.key))
                )
            }
        }
    }
}
