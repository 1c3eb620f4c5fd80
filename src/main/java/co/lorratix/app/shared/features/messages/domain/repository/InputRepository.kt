/*
 * Declares the data access contract for notifications, their messages, system contacts, remote
 * contacts and flag threads. Queries that callers observe return Flows, while one-shot lookups and
 * most writes are suspend functions. A few writes, such as deleteAll and the mark-as-published
 * calls, are plain functions. Two default members build on the abstract ones: the
 * NotificationState count forwards the state's integer form, and getNotificationsByState merges a
 * Bundle-filtered notification stream with the grouped flag threads of the same state.
 */
package co.lorratix.app.shared.features.messages.domain.repository

import android.os.Bundle
import androidx.core.os.bundleOf
import co.lorratix.app.features.contacts.domain.model.RemoteContact
import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact
import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.features.messages.domain.model.Message
import co.lorratix.app.features.messages.domain.model.MessageWithSender
import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.features.messages.domain.model.NotificationState
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.contacts.domain.search.ContactSearchResult
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

interface InputRepository {
    /**
     * Both paging arguments default to null, so callers may leave out paging entirely.
     */
    fun getAllNotifications(limit: Int? = null, offset: Int? = null): Flow<List<NotificationWithRelation>>
    /**
     * getNotificationsByState below calls this with a Bundle holding the state's value under the
     * key notificationState and passes no paging.
     */
    fun getFilteredNotifications(queryParams: Bundle, limit: Int? = null, offset: Int? = null): Flow<List<NotificationWithRelation>>
    fun getUnreadNotificationMessages(notificationId: Long): Flow<Int>
    suspend fun addNotification(notification: Notification)
    suspend fun addNotification(notificationWithRelation: NotificationWithRelation)
    suspend fun markMessagesAsRead(notificationId: Long, isRead: Boolean)
    fun deleteAll()
    suspend fun getNotificationByKey(key: String): Notification?
    suspend fun updateNotification(notification: Notification)
    suspend fun updateNotifications(notifications: List<Notification>)
    fun getNotification(notificationId: Long): Flow<NotificationWithRelation?>

    fun deleteNotification(notification: Notification)
    // SystemContacts
    fun getAllSystemContacts(): Flow<List<SystemContact>>
    fun getSystemContactFlow(uri: String): Flow<SystemContact?>

    /**
     * One-shot lookup by Android contact id, whereas getSystemContactFlow above is keyed by a URI
     * string and returns a Flow.
     */
    suspend fun getSystemContact(androidContactId: String): SystemContact?
    suspend fun insertSystemContact(systemContact: SystemContact)

    // RemoteContacts
    suspend fun getRemoteContact(remoteContactId: Long): RemoteContact?
    fun getRemoteContactFlow(remoteContactId: Long): Flow<RemoteContact?>
    suspend fun findRemoteContactsForSystemContact(systemContactId: Long): List<RemoteContact>
    /**
     * Takes a ResolvedRemoteContact, while the lookups here return plain RemoteContact values.
     */
    suspend fun insertOrUpdateRemoteContact(resolvedRemoteContact: ResolvedRemoteContact)
    suspend fun searchContactsByName(name: String): List<ContactSearchResult>

    suspend fun getResolvedRemoteContact(packageName: String, uniqueId: String): RemoteContact?
    fun getUnallocatedRemoteContacts(): Flow<List<RemoteContact>>
    fun updateRemoteContactName(identifier: String, name: String)

    fun deleteMessage(message: Message)
    suspend fun updateMessage(message: Message)

    suspend fun addMessages(messages: List<Message>)
    suspend fun addMessagesWithSender(messages: List<MessageWithSender>)

    fun countAllUnreadMessages(): Flow<Int>
    fun countNotifications(): Flow<Int>
    /**
     * In getNotificationsByState only this call receives the limit, so it caps the flag threads
     * appended after the filtered notifications, not the combined list.
     */
    fun getGroupedFlagsThreads(state: NotificationState, limit: Int? = null, offset: Int? = null): Flow<List<NotificationWithRelation>>
    fun getFlagsThread(flagsThreadId: Long): Flow<List<NotificationWithSender>>
    fun getGroupedFlagsThreadsCount(state: NotificationState): Flow<Int>
    fun countNotificationsByState(state: Int): Flow<Int>
    /**
     * Overload for two Int state codes; the NotificationState overload below maps only to the
     * single-code version, via toInt().
     */
    fun countNotificationsByState(stateOne: Int, stateTwo: Int): Flow<Int>
    /**
     * Default so implementers only provide the Int form; getNotificationsByState builds its filter
     * from state.value instead.
     */
    fun countNotificationsByState(state: NotificationState): Flow<Int> =
        countNotificationsByState(state.toInt())
    fun getContactsLatestFlagNotificationId(remoteContactId: Long): Flow<Long>
    fun markFlagNotificationAsRead(threadId: Long)
    /**
     * Suspend one-shot counterpart of the getNotification Flow, returning the current value or
     * null.
     */
    suspend fun getNotificationWithRelation(notificationId: Long): NotificationWithRelation?
    fun countNotificationsByState(state: Int, queryParams: Bundle): Flow<Int>

    /** Notifications in the given state followed by the grouped flag threads in that state. */
    fun getNotificationsByState(state: NotificationState, limit: Int? = null): Flow<List<NotificationWithRelation>> =
        getFilteredNotifications(bundleOf("notificationState" to state.value))
            .distinctUntilChanged()
            .combine(getGroupedFlagsThreads(state, limit).distinctUntilChanged()) { notifications, flagsThreads ->
                notifications + flagsThreads
            }

    fun markUnreadThreadNotificationsAsPublished(threadId: Long)
    /**
     * Unlike markUnreadThreadNotificationsAsPublished above, which takes a thread id, this is
     * keyed by a single notification id.
     */
    fun markNotificationsAsPublished(notificationId: Long)
}
