/*
 * Store of status bar notifications: a flow of the current set, lookup by key, adding, and removal
 * by either the notification object or its key.
 */
package co.lorratix.app.features.messages.domain.repository

import android.service.notification.StatusBarNotification
import kotlinx.coroutines.flow.Flow

interface SystemNotificationRepository {
    fun getAll(): Flow<Set<StatusBarNotification>>

    suspend fun findNotification(key: String): StatusBarNotification?
    suspend fun addNotification(notification: StatusBarNotification)

    suspend fun removeNotification(notification: StatusBarNotification)
    suspend fun removeNotification(key: String)
}
