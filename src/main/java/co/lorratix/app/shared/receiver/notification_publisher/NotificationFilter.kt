package co.lorratix.app.shared.receiver.notification_publisher

import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.features.synchronization.session.manager.SessionManager
import co.lorratix.app.shared.core.AppStateManager
import co.lorratix.app.shared.features.car_support.domain.CarConnectionState

/**
 * Session start comes from the car connection, then the active session, then stored preferences; a
 * null from either of the first two falls back to stored preferences.
 */
class NotificationFilter(
    private val appStateManager: AppStateManager,
    private val sessionManager: SessionManager,
    private val preferencesManager: PreferencesManager,
) {
    /**
     * Notifications without a timestamp are always kept; one stamped exactly at session start is
     * dropped.
     */
    fun filterNotificationsBySession(
        notificationSet: Map<Long, NotificationWithRelation>,
    ): List<NotificationWithRelation> {
        // get correct current session start
        val currentSessionStart = when {
            // if connected to car, use state manager
            appStateManager.carConnectionState == CarConnectionState.CONNECTED -> appStateManager.carConnectionSince
            // if session is active, use session manager
            sessionManager.sessionIsActive.value -> sessionManager.currentSessionStart.value
            // otherwise, use stored session start
            else -> preferencesManager.currentSessionStart
        } ?: preferencesManager.currentSessionStart

        // filter notifications by session start
        val filteredNotifications = notificationSet.values.filter { notification ->
            notification.notification.timestamp.let { it == null || it > currentSessionStart }
        }.toList()

        return filteredNotifications
    }
}
