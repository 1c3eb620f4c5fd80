/*
 * Adapts the status-bar notification DAO to the domain repository interface by passing each call
 * straight through, so reads and writes act on the DAO's own store.
 */
package co.lorratix.app.shared.features.messages.data.repository

import android.service.notification.StatusBarNotification

import co.lorratix.app.features.messages.domain.repository.SystemNotificationRepository
import co.lorratix.app.shared.features.messages.data.data_source.SystemNotificationDao

import kotlinx.coroutines.flow.Flow

class SystemNotificationRepositoryImpl(private val dao: SystemNotificationDao) :
    SystemNotificationRepository {
    /**
     * Returns the DAO's flow directly, so collectors see whatever sets the DAO emits.
     */
    override fun getAll(): Flow<Set<StatusBarNotification>> = dao.getAll()

    override suspend fun findNotification(key: String): StatusBarNotification? =
        dao.findNotification(key)

    override suspend fun addNotification(notification: StatusBarNotification) {
        dao.addNotification(notification)
    }

    override suspend fun removeNotification(notification: StatusBarNotification) {
        dao.removeNotification(notification)
    }

    /**
     * Overload that removes by notification key rather than by instance; both overloads delegate
     * to the DAO.
     */
    override suspend fun removeNotification(key: String) {
        dao.removeNotification(key)
    }
}
