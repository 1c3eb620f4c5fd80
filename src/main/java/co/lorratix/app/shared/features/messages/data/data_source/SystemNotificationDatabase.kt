/*
 * Keeps current status-bar notifications in memory as a map from sanitized key to notification,
 * held in the base class's list. Inserts run under the mutex and then post the updated map. Each
 * emitted set is ordered newest first by postTime.
 */
package co.lorratix.app.shared.features.messages.data.data_source

import android.service.notification.StatusBarNotification

import co.lorratix.app.core.data.DataStoreFlow
import co.lorratix.app.shared.features.messages.domain.strategy.sanitizeNotificationKey

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.withLock

class SystemNotificationDatabase :
    DataStoreFlow<String, StatusBarNotification>() {
    override fun findAsFlow(reference: String): Flow<StatusBarNotification> =
        TODO("Not yet implemented")

    override suspend fun find(reference: String) =
        list.value.orEmpty()[reference]

    override fun getReference(item: StatusBarNotification) =
        sanitizeNotificationKey(item.key)

    /**
     * Example: postTimes 100, 300 and 200 are emitted as 300, 200, 100.
     */
    override suspend fun processDataForEmit(items: ConcurrentHashMap<String, StatusBarNotification>) =
        items.values.sortedByDescending { it.postTime }.toSet()

    override suspend fun insert(item: StatusBarNotification) {
        mutex.withLock {
            val newList = list.value ?: ConcurrentHashMap()
            // A second notification with the same sanitized key replaces the first.
            newList[getReference(item)] = item
            list.postValue(newList)
        }
    }

    val dao = SystemNotificationDao(this)
}
