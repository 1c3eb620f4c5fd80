/*
 * Asks an in-process receiver to cancel status-bar notifications. Each notification becomes one
 * local broadcast with action NotifListRPC, carrying a cancel_notification command and the
 * notification's key. Nothing is cancelled here directly, so a receiver registered with
 * LocalBroadcastManager for that action must be present for anything to happen.
 */
package co.lorratix.app.shared.features.messages.domain.use_case.system_notifications

import android.content.Context
import android.content.Intent
import android.service.notification.StatusBarNotification
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class CancelSystemNotificationUseCase(private val context: Context) {
    /**
     * Sends one broadcast per notification, in list order; an empty list sends nothing.
     */
    operator fun invoke(notifications: List<StatusBarNotification>) {
        val iterator = notifications.iterator()
        while (iterator.hasNext()) {
            this.invoke(iterator.next())
        }
    }

    operator fun invoke(notification: StatusBarNotification) {
        val intent = Intent("NotifListRPC")

        intent.putExtras(
            bundleOf(
                "command" to "cancel_notification",
                "key" to notification.key,
            )
        )

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }
}
