/*
 * Forwards reads, inserts and deletes of status-bar notifications to a SystemNotificationDatabase,
 * which keeps them keyed by sanitized notification key.
 */
package co.lorratix.app.shared.features.messages.data.data_source

import android.service.notification.StatusBarNotification

class SystemNotificationDao(
    private val db: SystemNotificationDatabase
) {
    fun getAll() =
        db.getAll()

    suspend fun addNotification(notification: StatusBarNotification) {
        db.insert(notification)
    }

    suspend fun removeNotification(notification: StatusBarNotification) {
        db.delete(notification)
    }

    /**
     * The key is looked up as given, so it must already be sanitized; an unknown key deletes
     * nothing.
     */
    suspend fun removeNotification(key: String) {
        db.find(key)?.let {
            db.delete(it)
        }
    }

    suspend fun findNotification(key: String) =
        db.find(key)
}
