package co.lorratix.app.shared.features.messages.data.data_source

import android.os.Bundle
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.SkipQueryVerification
import androidx.room.Transaction
import androidx.room.Update
import co.lorratix.app.features.contacts.domain.model.RemoteContact
import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact
import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.features.messages.domain.model.Message
import co.lorratix.app.features.messages.domain.model.MessageWithSender
import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.features.messages.domain.model.NotificationState
import co.lorratix.app.features.messages.domain.model.NotificationType
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.model.AppEvent
import co.lorratix.app.shared.features.messages.domain.model.NotificationIdTypePair
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithMessagesAndSenders
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import java.util.Date

/**
 * `InputsDao` manages notifications, messages, contacts and app events and their relationships.
 * It supports fetching relational data, filtering and pagination.
 */
@Dao
interface InputsDao {

    /**
     * Resolves the notification type first and then observes the matching relation,
     * or an empty flow if the notification does not exist.
     */
    fun getNotificationWithRelations(notificationId: Long): Flow<NotificationWithRelation> {
        // The type is read once, when the call is made. The returned flow follows only the
        // relation chosen then, so a later type change does not switch it. The calling thread
        // blocks until the lookup finishes. A missing notification gives a flow that completes
        // without emitting.
        var result: Flow<NotificationWithRelation>? = null
        val scope = CoroutineScope(Dispatchers.IO)
        runBlocking {
            result = scope.async {
                when (getNotification(notificationId)?.type) {
                    null -> null
                    NotificationType.MESSAGING -> getNotificationWithMessagesAndSenders(notificationId)
                    else -> getNotificationWithSender(notificationId)
                }
            }.await()
        }
        return result ?: emptyFlow()
    }

    /**
     * Returns null when the notification does not exist. Every type other than MESSAGING resolves
     * through the sender relation.
     */
    suspend fun getNotificationWithRelationsSync(notificationId: Long): NotificationWithRelation? {
        val notification = getNotification(notificationId) ?: return null
        return when (notification.type) {
            NotificationType.MESSAGING -> getNotificationWithMessagesAndSendersSync(notificationId)
            else -> getNotificationWithSenderSync(notificationId)
        }
    }

    @Transaction
    @Query("SELECT * FROM Notification WHERE notificationId = :notificationId")
    fun getNotificationWithSender(notificationId: Long): Flow<NotificationWithSender>

    @Transaction
    @Query("SELECT * FROM Notification WHERE notificationId = :notificationId")
    fun getNotificationWithSenderSync(notificationId: Long): NotificationWithSender?

    @Transaction
    @Query("SELECT * FROM Notification WHERE notificationId IN (:notificationIds)")
    suspend fun getNotificationWithSenderByIds(notificationIds: List<Long>): List<NotificationWithSender>

    @Transaction
    @Query("SELECT * FROM Notification WHERE notificationId = :notificationId")
    fun getNotificationWithMessagesAndSenders(notificationId: Long): Flow<NotificationWithMessagesAndSenders>

    @Transaction
    @Query("SELECT * FROM Notification WHERE notificationId = :notificationId")
    fun getNotificationWithMessagesAndSendersSync(notificationId: Long): NotificationWithMessagesAndSenders?

    @Transaction
    @Query("SELECT * FROM Notification WHERE notificationId IN (:notificationIds)")
    suspend fun getNotificationWithMessagesAndSendersByIds(notificationIds: List<Long>): List<NotificationWithMessagesAndSenders>

    @Transaction
    @Query(
        FILTERED_NOTIFICATION_QUERY_WITH_PAGINATION
    )
    fun getFilteredNotificationIds(
        fromTime: Long?,
        untilTime: Long?,
        androidContactId: String?,
        androidContactIds: List<String>?,
        contactName: String?,
        packageName: String?,
        notificationState: Int,
        limit: Int,
        offset: Int,
        remoteContactId: Long?,
        remoteContactIds: List<Long>?,
        excludeType: String? = "FLAG",
        type: String? = null,
        order: String = "ASC"
    ): Flow<List<NotificationIdTypePair>>

    @Transaction
    @Query(
        FILTERED_NOTIFICATION_QUERY
    )
    fun countFilteredNotifications(
        fromTime: Long?,
        untilTime: Long?,
        androidContactId: String?,
        androidContactIds: List<String>?,
        contactName: String?,
        packageName: String?,
        notificationState: Int,
        remoteContactId: Long?,
        remoteContactIds: List<Long>?,
        excludeType: String? = "FLAG",
        type: String? = null,
        order: String? = "ASC"
    ): Flow<List<NotificationIdTypePair>>

    /**
     * Retrieves all [NotificationWithSender] objects from the database.
     *
     * This method returns a [Flow] of [List] of [NotificationWithSender], allowing for observation of changes.
     *
     * @return A [Flow] emitting [List] of [NotificationWithSender].
     */
    @Transaction
    @Query("SELECT * FROM Notification ORDER BY lastUpdatedAt DESC LIMIT :limit OFFSET :offset")
    fun getNotificationsWithSenders(limit: Int = 10, offset: Int = 0): Flow<List<NotificationWithSender>>

    /**
     * Retrieves all [NotificationWithMessagesAndSenders] objects from the database.
     *
     * This method returns a [Flow] of [List] of [NotificationWithMessagesAndSenders], allowing for observation of changes.
     *
     * @return A [Flow] emitting [List] of [NotificationWithMessagesAndSenders].
     */
    @Transaction
    @Query("SELECT * FROM Notification ORDER BY lastUpdatedAt DESC LIMIT :limit OFFSET :offset")
    fun getNotificationsWithMessagesAndSenders(limit: Int = 10, offset: Int = 0): Flow<List<NotificationWithMessagesAndSenders>>

    /**
     * Inserts each [MessageWithSender] in turn, together with its sender.
     */
    @Transaction
    suspend fun insertMessagesWithSender(messagesWithSender: List<MessageWithSender>) {
        // All inserts share the enclosing transaction, so a failure on any item rolls back the
        // whole list.
        for (messageWithSender in messagesWithSender) {
            insertMessageWithSender(messageWithSender)
        }
    }

    /**
     * Inserts a [MessageWithSender] into the database, ensuring the sender's remote contact is created or updated first.
     *
     * This method first inserts or updates the contact associated with the message using [insertContact].
     * It then uses the generated remote contact ID to insert the message itself using [insertMessage].
     * Finally, it updates the [MessageWithSender] object with the generated message ID.
     *
     * @param messageWithRelation The [MessageWithSender] object containing the message and its sender's contact details.
     * @return The original [MessageWithSender] object, now updated with the generated message ID.
     */
    @Transaction
    suspend fun insertMessageWithSender(
        messageWithRelation: MessageWithSender
    ): MessageWithSender {
        // The contact is stored first because the message row needs the resulting remoteContactId.
        val remoteContact = insertContact(messageWithRelation.resolvedRemoteContact)

        // insertContact always sets remoteContactId from the returned row id, so this is non-null
        // here.
        messageWithRelation.message.remoteContactId = remoteContact.remoteContact.remoteContactId!!

        val messageId =
            insertMessage(messageWithRelation.message)
        // The generated id is written back into the caller's object, which is also what is
        // returned.
        messageWithRelation.message.messageId = messageId
        return messageWithRelation
    }


    @Transaction
    @Insert
    suspend fun insertMessage(messages: Message): Long

    @Transaction
    @Insert
    suspend fun insertMessages(messages: List<Message>): List<Long>

    @Update
    suspend fun updateMessage(message: Message)


    suspend fun insertContact(resolvedRemoteContact: ResolvedRemoteContact): ResolvedRemoteContact {
        resolvedRemoteContact.systemContact?.let {
            val systemContactId = findOrCreateSystemContact(it)
            it.systemContactId = systemContactId
            resolvedRemoteContact.remoteContact.systemContactId = systemContactId
        }
        val remoteContactId = createOrUpdateRemoteContact(resolvedRemoteContact.remoteContact)
        resolvedRemoteContact.remoteContact.remoteContactId = remoteContactId

        return resolvedRemoteContact
    }

    @Transaction
    @Insert
    suspend fun insertSystemContact(systemContact: SystemContact): Long

    /**
     * Finds an existing system contact by its Android contact ID, or creates a new one if it doesn't exist.
     *
     * This method first attempts to retrieve a system contact using its Android contact ID.
     * If a contact is found and has a valid system contact ID, that ID is returned.
     * Otherwise, a new system contact is inserted into the database, and its generated ID is returned.
     *
     * @param systemContact The [SystemContact] object to find or create.
     * @return The system contact ID of the existing or newly created system contact.
     */
    @Transaction
    suspend fun findOrCreateSystemContact(systemContact: SystemContact): Long {
        // An existing row's id wins. The incoming contact is inserted only when no row matches its
        // androidContactId.
        return findSystemContactByAndroidContactId(systemContact.androidContactId)?.systemContactId
            ?: insertSystemContact(systemContact)
    }


    @Query("SELECT COUNT(*) FROM UnreadMessages WHERE notificationId = :notificationId AND isRead = :isRead")
    fun getUnreadNotificationMessages(notificationId: Long, isRead: Boolean = false): Flow<Int>

    /**
     * In SQLite, LIMIT -1 means no limit, so every message of the notification is set to the given
     * isRead.
     */
    @SkipQueryVerification
    @Query("UPDATE UnreadMessages SET isRead = :isRead WHERE notificationId = :notificationId AND messageId IN(SELECT messageId FROM UnreadMessages WHERE notificationId = :notificationId LIMIT -1)")
    fun markMessagesAsRead(notificationId: Long, isRead: Boolean? = true)

    /**
     * Marks flag-related notifications in a thread as read.
     *
     * This query updates the state of all 'FLAG' type notifications for a specific
     * group to the given [readState] (defaulting to READ).
     *
     * @param threadId The unique identifier for the notification thread.
     * @param readState The new state to set for the notifications. Defaults to [NotificationState.READ].
     */
    @Query("UPDATE Notification SET state = :readState WHERE type = 'FLAG' AND groupId = :threadId")
    fun markFlagsNotificationsAsRead(
        threadId: Long,
        readState: Int = NotificationState.READ.value
    )

    /** Sets the state of a single notification by its ID, NEW by default. */
    @Query(
        "UPDATE Notification " +
                "SET state = :newState " +
                "WHERE notificationId = :notificationId"
    )
    fun markNotificationsAsPublished(
        notificationId: Long,
        newState: Int = NotificationState.NEW.value
    )

    /** Sets the state of all unread notifications in a group, NEW by default. */
    @Query(
        "UPDATE Notification " +
                "SET state = :newState " +
                "WHERE state = 0 AND groupId = :threadId"
    )
    /**
     * This matches only rows whose state is exactly 0, not rows with bit 0 clear.
     */
    fun markUnreadThreadNotificationsAsPublished(
        threadId: Long,
        newState: Int = NotificationState.NEW.value
    )

    /**
     * Retrieves notifications with the given [state] and their relations, with pagination.
     */
    fun getByState(state: Int, limit: Int? = null, offset: Int? = 0): Flow<List<NotificationWithRelation>> {
        // A null limit falls back to 10 and a null offset to 0. The state overload treats values
        // below 1 as "any state".
        return getAllNotificationIdsTypes(state, limit ?: 10, offset ?: 0)
            .map {
                getTypedNotificationsById(it)
            }
    }

    @Insert
    suspend fun insertAppEvent(appEvent: AppEvent): Long

    /**
     * The default until is taken when the call is made, and later events are excluded from that
     * emission's window. Passing null removes the upper bound. Results are newest first.
     */
    @Query("SELECT * FROM AppEvent WHERE timestamp >= :from AND (:until IS NULL OR timestamp <= :until) ORDER BY timestamp DESC")
    fun getAppEvents(from: Long, until: Long? = Date().time): Flow<List<AppEvent>>

    /**
     * "Latest" means the highest id, not the highest timestamp.
     */
    @Query("SELECT * FROM AppEvent WHERE id = (SELECT MAX(id) FROM AppEvent)")
    fun getLatestEvent(): Flow<AppEvent>


    /**
     * Updates the name of a [RemoteContact] based on their identifier.
     *
     * This query updates the `name` column for the contact(s) that match the provided [identifier].
     *
     * @param identifier The unique identifier for the contact.
     * @param name The new name to set for the contact.
     */
    @Query("UPDATE RemoteContact SET name = :name WHERE uniqueId = :identifier")
    fun updateRemoteContactName(identifier: String, name: String)

    /**
     * Only messages count. A contact referenced solely by a notification is still returned here.
     */
    @Query("SELECT rc.* FROM RemoteContact rc LEFT JOIN Message m ON rc.remoteContactId = m.remoteContactId WHERE m.messageId IS NULL")
    fun getUnallocatedRemoteContacts(): Flow<List<RemoteContact>>

    /**
     * Retrieves all [RemoteContact]s that are associated with a [SystemContact], resolved with it.
     *
     * @return A [List] of [ResolvedRemoteContact].
     */
    @Transaction
    @Query("SELECT * FROM RemoteContact WHERE systemContactId != -1")
    fun getResolvedRemoteContacts(): List<ResolvedRemoteContact>

    /**
     * Retrieves how many unique flag thread notifications exist.
     *
     * This method returns a [Flow] of [Int], allowing for observation of changes.
     *
     * @return A [Flow] emitting [Int] flags thread count.
     */
    @Query(
        "SELECT COUNT(DISTINCT groupId) FROM Notification " +
                "WHERE type = 'FLAG' AND (:notificationState < 0 OR state & :notificationState = :notificationState)"
    )
    /**
     * The default of -1 makes the state condition always true, so every FLAG thread is counted.
     */
    fun getGroupedFlagsThreadsCount(notificationState: Int? = -1): Flow<Int>

    /**
     * Counts the unique flag threads that have either of the two given states.
     */
    @Query(
        "SELECT COUNT(DISTINCT groupId) FROM Notification " +
                "WHERE type = 'FLAG' AND (state & :state1 = :state1 OR state & :state2 = :state2)"
    )
    /**
     * A thread counts when any of its FLAG rows has all bits of state1, or all bits of state2.
     * With state1 1 and state2 4, a row in state 5 matches.
     */
    fun getGroupedFlagsThreadsCount(state1: Int, state2: Int): Flow<Int>

    @Query("SELECT * FROM RemoteContact WHERE remoteContactId = :remoteContactId")
    fun findRemoteContactFlow(remoteContactId: Long): Flow<RemoteContact?>

    @Query("SELECT * FROM RemoteContact WHERE remoteContactId = :remoteContactId")
    suspend fun findRemoteContact(remoteContactId: Long): RemoteContact?

    @Query("SELECT * FROM RemoteContact WHERE packageName = :packageName AND uniqueId = :uniqueId")
    suspend fun findRemoteContact(packageName: String, uniqueId: String): RemoteContact?


    @Query("SELECT notificationId, type FROM Notification WHERE type = 'FLAG' AND (:notificationState < 0 OR state & :notificationState = :notificationState) GROUP BY groupId ORDER BY lastUpdatedAt DESC LIMIT :limit OFFSET :offset")
    fun getGroupedFlagsThreads(notificationState: Int? = -1, limit: Int, offset: Int): Flow<List<NotificationIdTypePair>>

    /**
     * Retrieves the grouped flags threads with their relations, with pagination.
     */
    fun getAllGroupedFlagsThreads(notificationState: Int, limit: Int, offset: Int): Flow<List<NotificationWithRelation>> {
        // Each emitted id list is resolved into full relations, newest first.
        return getGroupedFlagsThreads(notificationState, limit, offset)
            .map {
                getTypedNotificationsById(it)
            }
    }


    /**
     * Retrieves flags thread notifications with their senders using the groupId as the thread id.
     */
    @Transaction
    @Query(
        "SELECT * FROM Notification " +
                "WHERE type = 'FLAG' AND groupId = :flagsThreadId " +
                "ORDER BY lastUpdatedAt DESC"
    )
    fun getFlagsThread(flagsThreadId: Long): Flow<List<NotificationWithSender>>

    /**
     * On a key conflict, REPLACE deletes the old row and inserts this one. The returned value is
     * the row id of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNotification(notification: Notification): Long

    @Update
    suspend fun updateNotification(notification: Notification)

    @Update
    suspend fun updateNotifications(notifications: List<Notification>)


    /**
     * Inserts a [NotificationWithRelation] into the database, determining the type of relational data.
     *
     * This method uses a `when` statement to call the appropriate `@Transaction`-annotated insertion method
     * based on the underlying relation type.
     *
     * @param notificationWithRelation The [NotificationWithRelation] object to insert.
     */
    @Transaction
    suspend fun insertNotification(notificationWithRelation: NotificationWithRelation): Long{
        // Each branch relies on the smart cast to pick the more specific overload. Without the
        // type check the call would resolve to this method again and recurse. Any other relation
        // type stores only the bare notification, without its contact or messages.
        return when(notificationWithRelation){
            is NotificationWithSender -> insertNotification(notificationWithRelation)
            is NotificationWithMessagesAndSenders -> insertNotification(notificationWithRelation)
            else -> insertNotification(notificationWithRelation.notification)
        }
    }

    /**
     * Inserts a [NotificationWithSender] into the database.
     *
     * This method first inserts or updates the associated contact and then inserts the notification itself.
     * The `@Transaction` annotation ensures that both operations succeed or fail together atomically.
     *
     * @param notificationWithSender The [NotificationWithSender] object to insert.
     * @return The ID of the inserted notification.
     */
    @Transaction
    suspend fun insertNotification(notificationWithSender: NotificationWithSender) : Long {
        // The contact is stored first so the notification can reference its remoteContactId.
        val remoteContact = insertContact(notificationWithSender.resolvedRemoteContact)
        notificationWithSender.notification.remoteContactId = remoteContact.remoteContact.remoteContactId

        return insertNotification(notificationWithSender.notification)
    }

    /**
     * Inserts a [NotificationWithMessagesAndSenders] into the database.
     *
     * This method first inserts the notification itself and then its messages with their senders,
     * linked to the new notification ID.
     *
     * @param notificationWithMessagesAndSenders The [NotificationWithMessagesAndSenders] object to insert.
     * @return The ID of the inserted notification.
     */
    @Transaction
    suspend fun insertNotification(notificationWithMessagesAndSenders: NotificationWithMessagesAndSenders) : Long {
        // The notification is inserted first because its generated id has to be written into every
        // message before the messages are stored.
        val notificationId = insertNotification(notificationWithMessagesAndSenders.notification)
        // This overwrites whatever notificationId the messages carried.
        notificationWithMessagesAndSenders.messages.forEach { it.message.notificationId = notificationId }
        insertMessagesWithSender(notificationWithMessagesAndSenders.messages)
        return notificationId
    }

    @Transaction
    @Query("SELECT notificationId, type FROM Notification WHERE type = 'MESSAGING' ORDER BY lastUpdatedAt DESC LIMIT :limit OFFSET :offset")
    fun getAllNotificationIdsTypes(limit: Int = 10, offset: Int = 0): Flow<List<NotificationIdTypePair>>

    /**
     * Retrieves the ids and types of messaging notifications matching [state], with pagination.
     *
     * @param state The state flag to filter by; values below 1 match every state.
     * @param limit The maximum number of items to return.
     * @param offset The number of items to skip from the beginning of the result set.
     * @return A [Flow] emitting a [List] of [NotificationIdTypePair].
     */
    @Transaction
    @Query("SELECT DISTINCT notificationId, type, lastUpdatedAt FROM Notification WHERE (:state < 1 OR state & :state = :state) AND type = 'MESSAGING' LIMIT :limit OFFSET :offset")
    fun getAllNotificationIdsTypes(state: Int, limit: Int = 10, offset: Int = 0): Flow<List<NotificationIdTypePair>>

    /**
     * Retrieves all notifications (both filtered flags threads and messaging threads) with pagination.
     * This method combines the results from two separate queries and sorts them by update time.
     *
     * @param limit The maximum number of items to return.
     * @param offset The number of items to skip from the beginning of the result set.
     * @return A [Flow] emitting a combined [List] of [NotificationWithRelation].
     */
    fun getAllNotifications(limit: Int?= null, offset: Int?= null): Flow<List<NotificationWithRelation>> {
        // The limit and offset apply to each source separately, so one page can hold up to twice
        // the limit. With limit 10 it can hold up to 20 items. combine emits only after both flows
        // have emitted, then again on every change of either.
        return getAllNotificationIdsTypes(limit = limit?:10, offset = offset?:0).combine(
            getGroupedFlagsThreads(
                limit = limit?:10,
                offset = offset?:0
            ))
        { messagesThreads: List<NotificationIdTypePair>, flagThreads: List<NotificationIdTypePair> ->
            messagesThreads.plus(flagThreads)
        }
        .map {
            val typedNotifications = getTypedNotificationsById(it)
            // This re-sorts the helper's newest-first result, so the list returned here runs
            // oldest first.
            return@map typedNotifications.sortedBy { notif -> notif.notification.lastUpdatedAt }
        }
    }


    /**
     * Helper method to fetch and map notifications based on their type.
     * It separates messaging notifications from system notifications and fetches their respective relations.
     *
     * @param list The list of notifications to process.
     * @return A sorted list of [NotificationWithRelation].
     */
    suspend fun getTypedNotificationsById(list: List<NotificationIdTypePair>): List<NotificationWithRelation> {
        // Messaging and sender-based notifications are loaded with one IN query each, and an empty
        // list skips its query. Types in neither set are dropped. An id that appears twice in the
        // input still yields one row, because IN matches each notification once.
        val resolvedNotifications = mutableListOf<NotificationWithRelation>()
        list.filter { it.type == NotificationType.MESSAGING }
            .let { messagingNotifications ->
                val notifications = messagingNotifications.map { it.notificationId }
                if (notifications.isNotEmpty()) {
                    resolvedNotifications.addAll(getNotificationWithMessagesAndSendersByIds(notifications))
                }
            }

        list.filter {
            setOf(
                NotificationType.BIG_TEXT,
                NotificationType.PARTNER,
                NotificationType.FLAG,
                NotificationType.FLAGS_INVITATION,
                NotificationType.FLAGS_DATA
            ).contains(it.type)
        }
            .let { messagingNotifications ->
                val notifications = messagingNotifications.map { it.notificationId }
                if (notifications.isNotEmpty()) {
                    resolvedNotifications.addAll(getNotificationWithSenderByIds(notifications))
                }
            }
        // Input order is discarded, and the result is always newest first.
        return resolvedNotifications.sortedByDescending { it.notification.lastUpdatedAt }
    }


    /**
     * Deletes a single notification from the database using its `@Delete` annotation.
     *
     * @param notification The [Notification] to be deleted.
     */
    @Delete
    fun deleteNotification(notification: Notification)

    @Delete
    fun deleteMessage(message: Message)

    /**
     * Stores a [RemoteContact] in the database.
     *
     * This method uses `OnConflictStrategy.REPLACE`, meaning it will update an existing contact
     * if a conflict based on the primary key occurs.
     *
     * @param remoteContact The [RemoteContact] to insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRemoteContact(remoteContact: RemoteContact): Long

    /**
     * Updates an existing [RemoteContact] in the database.
     *
     * @param remoteContact The [RemoteContact] to update.
     */
    @Transaction
    @Update
    fun updateContact(remoteContact: RemoteContact)

    /**
     * Creates a new [RemoteContact] or updates an existing one.
     *
     * This method first checks if a contact with the same app package name and unique ID already exists.
     * If a contact is found, it updates the existing record, preserving the `systemContactId`
     * if the incoming `systemContactId` is a placeholder (-1), and resetting it to -1 if the incoming one is -2.
     * If no existing contact is found, it inserts the new one.
     *
     * @param remoteContact The [RemoteContact] object to create or update.
     * @return The ID of the remote contact (either the existing or newly created one).
     */
    @Transaction
    suspend fun createOrUpdateRemoteContact(remoteContact: RemoteContact): Long {
        // The lookup is by packageName plus uniqueId, not by primary key.
        val existingContact = findRemoteContact(remoteContact.packageName, remoteContact.uniqueId)
        return if (existingContact != null) {
            // Copying the existing id makes @Update target the stored row instead of creating
            // another one.
            remoteContact.remoteContactId = existingContact.remoteContactId
            // Worked example with an existing systemContactId of 7. Incoming -1 keeps 7, incoming
            // -2 stores -1, and incoming 9 stores 9.
            if (remoteContact.systemContactId == -2L) {
                // -2 clears the link to the system contact.
                remoteContact.systemContactId = -1L
            } else if (existingContact.systemContactId != -1L && remoteContact.systemContactId == -1L) {
                // Preserve the system contact ID if the incoming one is a placeholder.
                remoteContact.systemContactId = existingContact.systemContactId
            }
            updateContact(remoteContact)
            return remoteContact.remoteContactId!!
        } else {
            // With REPLACE, a key conflict deletes the old row and inserts the new one. The
            // returned value is the new row id.
            insertRemoteContact(remoteContact)
        }
    }

    /**
     * Finds a [RemoteContact] by name.
     */
    @Query("SELECT * FROM RemoteContact WHERE name LIKE '%' || :name || '%'")
    suspend fun findContactsByName(name: String): List<ResolvedRemoteContact>

    /**
     * Finds a [SystemContact] by its Android system contact ID.
     *
     * @param androidContactId The Android system ID of the contact.
     * @return The [SystemContact] object, or null if not found.
     */
    @Query("SELECT * FROM SystemContact WHERE androidContactId = :androidContactId")
    suspend fun findSystemContactByAndroidContactId(androidContactId: String): SystemContact?

    /**
     * Observes a [SystemContact] by its Android system contact ID.
     *
     * @param androidContactId The Android system ID of the contact.
     * @return A [Flow] emitting the [SystemContact], or null if not found.
     */
    @Query("SELECT * FROM SystemContact WHERE androidContactId = :androidContactId")
    fun findSystemContactByAndroidContactIdFlow(androidContactId: String): Flow<SystemContact?>

    /**
     * Finds all [RemoteContact]s associated with a given [SystemContact] ID.
     *
     * @param systemContactId The ID of the system contact.
     * @return A [List] of [RemoteContact] objects.
     */
    @Query("SELECT * FROM RemoteContact WHERE systemContactId = :systemContactId")
    suspend fun findContactsForSystemContact(systemContactId: Long): List<RemoteContact>


    /**
     * Retrieves a list of all [SystemContact]s from the database.
     *
     * This method returns a [Flow] of [List] of [SystemContact], allowing for observation of changes.
     *
     * @return A [Flow] emitting [List] of [SystemContact].
     */
    @Query("SELECT * FROM SystemContact")
    fun getAllSystemContacts(): Flow<List<SystemContact>>

    /**
     * A row matches when either remoteContactId or groupId equals the given id. Only the most
     * recently updated row is emitted.
     */
    @Transaction
    @Query("SELECT notificationId FROM Notification WHERE type = 'FLAG' AND (remoteContactId = :remoteContactId OR groupId = :remoteContactId) ORDER BY lastUpdatedAt DESC LIMIT 1")
    fun getContactsLatestFlagNotificationId(remoteContactId: Long): Flow<Long>

    @Transaction
    @Query("SELECT * FROM Notification WHERE notificationId = :notificationId")
    suspend fun getNotification(notificationId: Long): Notification?

    @Transaction
    @Query("SELECT * FROM Notification WHERE key = :key")
    suspend fun getNotificationByKey(key: String): Notification?


    /**
     * Counts the total number of unique notifications in the database.
     *
     * This method returns a [Flow] of [Int], emitting the count whenever data changes.
     *
     * @return A [Flow] emitting the total count of notifications.
     */
    @Query("SELECT COUNT(DISTINCT Notification.notificationId) FROM Notification " +
            "LEFT JOIN Message ON Message.notificationId = Notification.notificationId " +
            "LEFT JOIN RemoteContact as NotificationContact ON NotificationContact.remoteContactId = Notification.remoteContactId " +
            "LEFT JOIN SystemContact as NotificationSystemContact ON NotificationSystemContact.systemContactId = NotificationContact.systemContactId "

    )
    /**
     * DISTINCT is needed because the Message join repeats a notification once per message.
     */
    fun countNotifications(): Flow<Int>

    /**
     * Counts the number of notifications that have a specific state.
     *
     * This method uses a bitwise AND (`&`) operation to check for the presence
     * of a single given [state] flag.
     *
     * @param state The integer flag representing the state to check for.
     * @return A [Flow] emitting the count of matching notifications.
     */
    @Query("SELECT COUNT(*) FROM Notification WHERE state & :state = :state")
    fun countByState(state: Int): Flow<Int>

    /**
     * Counts the number of notifications that match any of two specified states,
     * provided bit 1 of their state is set and bit 2 is unset.
     *
     * This method first checks the state using
     * `(state & 1 = 1) AND (state & 2 = 0)` and then checks if it matches one of the
     * two given states.
     *
     * @param stateOne The first state flag to check for.
     * @param stateTwo The second state flag to check for.
     * @return A [Flow] emitting the count of notifications matching the criteria.
     */
    @Query("SELECT COUNT(*) FROM Notification WHERE (state & 1 = 1) AND (state & 2 = 0) AND (state & :stateOne = :stateOne OR state & :stateTwo = :stateTwo)")
    fun countByState(stateOne: Int, stateTwo: Int): Flow<Int>

    /**
     * This reads Message.isRead, not the UnreadMessages table that markMessagesAsRead updates.
     */
    @Query("SELECT COUNT(*) FROM Message WHERE isRead = 0")
    fun countAllUnreadMessages(): Flow<Int>


    fun getFilteredNotificationIds(queryParams: Bundle, limit: Int? = null, offset: Int? = null): Flow<List<NotificationIdTypePair>> {
        // Bundle.getLong returns 0 for a missing key, so 0 is treated as "no filter", and a real
        // value of 0 cannot be filtered on.
        val fromTime = queryParams.getLong("fromTime").takeIf { it != 0L }
        val untilTime = queryParams.getLong("untilTime").takeIf { it != 0L }
        val remoteContactId = queryParams.getLong("remoteContactId").takeIf { it != 0L }
        // A missing or empty array becomes the -1 sentinel that the query reads as "not supplied".
        // Each entry must parse as a Long, otherwise toLong throws NumberFormatException.
        val remoteContactIds = queryParams.getStringArray("remoteContactIds")?.asList()?.map { it!!.toLong() }?.takeIf { it.isNotEmpty() } ?: listOf(-1L)
        val androidContactId = queryParams.getString("androidContactId")?.trim()
        // 'NOT_SUPPLIED' is the sentinel the query checks for an absent android contact list.
        val androidContactIds = queryParams.getStringArray("androidContactIds")?.toList()?.takeIf { it.isNotEmpty()} ?: listOf("NOT_SUPPLIED")
        val contactName = queryParams.getString("contactName")?.trim()
        val packageName = queryParams.getString("packageName")?.trim()
        // -1 turns the state filter off in the query.
        val notificationState = queryParams.getInt("notificationState", -1)
        val type = queryParams.getString("type")
        val excludeType = queryParams.getString("excludeType")
        // Non-null because of the "ASC" default.
        val order = queryParams.getString("order", "ASC")!!

        return getFilteredNotificationIds(
            fromTime,
            untilTime,
            androidContactId,
            androidContactIds,
            contactName,
            packageName,
            notificationState,
            limit ?: -1,
            offset ?: 0,
            remoteContactId,
            remoteContactIds,
            excludeType,
            type,
            order
        )
    }
    /**
     * Pagination and filtering follow getFilteredNotificationIds. The ids are then resolved and
     * re-sorted newest first, whatever order was requested.
     */
    fun getFilteredNotifications(queryParams: Bundle, limit: Int? = null, offset: Int? = null): Flow<List<NotificationWithRelation>> {
        return getFilteredNotificationIds(queryParams, limit, offset)
            .map {
            getTypedNotificationsById(it)
        }
    }
    /**
     * type and excludeType are read from the bundle as for the list, so the count matches the
     * listed rows. The Message join repeats a notification once per message, so each notification
     * is counted once.
     */
    fun countFilteredNotifications(queryParams: Bundle): Flow<Int> {
        val fromTime = queryParams.getLong("fromTime").takeIf { it != 0L }
        val untilTime = queryParams.getLong("untilTime").takeIf { it != 0L }
        val remoteContactId = queryParams.getLong("remoteContactId").takeIf { it != 0L }
        val remoteContactIds = queryParams.getStringArray("remoteContactIds")?.asList()?.map { it!!.toLong() }?.takeIf { it.isNotEmpty() } ?: listOf(-1L)
        val androidContactId = queryParams.getString("androidContactId")?.trim()
        val androidContactIds = queryParams.getStringArray("androidContactIds")?.toList()?.takeIf { it.isNotEmpty()} ?: listOf("NOT_SUPPLIED")
        val contactName = queryParams.getString("contactName")?.trim()
        val packageName = queryParams.getString("packageName")?.trim()
        val notificationState = queryParams.getInt("notificationState", -1)
        val order = queryParams.getString("order", "ASC")!!
        return countFilteredNotifications(
            fromTime,
            untilTime,
            androidContactId,
            androidContactIds,
            contactName,
            packageName,
            notificationState,
            remoteContactId,
            remoteContactIds,
            queryParams.getString("excludeType"),
            queryParams.getString("type"),
            order = order
        ).map { it.distinct().size }
    }



    companion object  {
        /**
         * Filters that receive null, or the sentinels -1, 'NOT_SUPPLIED' and state -1, are
         * switched off. The contact lists match when neither is supplied, or when either supplied
         * list hits the message or notification contact. The state test is true when any bit is
         * shared: state 6 with filter 2 gives 2, which matches. An order other than 'ASC' or
         * 'DESC' leaves rows unsorted by lastUpdatedAt.
         */
        const val FILTERED_NOTIFICATION_QUERY: String = "SELECT Notification.notificationId, Notification.type FROM Notification " +
                "LEFT JOIN Message ON Message.notificationId = Notification.notificationId " +
                "LEFT JOIN RemoteContact as MessageContact ON MessageContact.remoteContactId = Message.remoteContactId " +
                "LEFT JOIN SystemContact as MessageSystemContact ON MessageSystemContact.systemContactId = MessageContact.systemContactId " +
                "LEFT JOIN RemoteContact as NotificationContact ON NotificationContact.remoteContactId = Notification.remoteContactId " +
                "LEFT JOIN SystemContact as NotificationSystemContact ON NotificationSystemContact.systemContactId = NotificationContact.systemContactId " +
                "WHERE (:packageName IS NULL OR Notification.packageName = :packageName) " +
                "AND (:excludeType IS NULL OR type != :excludeType)" +
                "AND (:type IS NULL OR Notification.type = :type) " +
                "AND (:fromTime IS NULL OR Notification.lastUpdatedAt >= :fromTime) " +
                "AND (:untilTime IS NULL OR Notification.lastUpdatedAt <= :untilTime) " +
                "AND (:notificationState = -1 OR Notification.state & :notificationState) " +
                "AND ((:remoteContactId IS NULL OR :remoteContactId = -1) OR (:remoteContactId != -1 AND (Message.remoteContactId = :remoteContactId OR Notification.remoteContactId = :remoteContactId))) " +
                "AND (:androidContactId IS NULL OR (MessageSystemContact.androidContactId = :androidContactId OR NotificationSystemContact.androidContactId = :androidContactId)) " +
                "AND ((-1 IN (:remoteContactIds) AND 'NOT_SUPPLIED' IN (:androidContactIds)) " +
                    "OR (-1 NOT IN (:remoteContactIds) AND (Message.remoteContactId IN (:remoteContactIds) OR NotificationContact.remoteContactId IN (:remoteContactIds))) " +
                    "OR ('NOT_SUPPLIED' NOT IN (:androidContactIds) AND (MessageSystemContact.androidContactId IN (:androidContactIds) OR NotificationSystemContact.androidContactId IN (:androidContactIds)))) " +
                "AND (:contactName IS NULL OR (MessageContact.name = :contactName OR NotificationContact.name = :contactName)) " +
                "ORDER BY \n" +
                " CASE WHEN :order = 'ASC' THEN Notification.lastUpdatedAt END ASC,\n" +
                "CASE WHEN :order = 'DESC' THEN Notification.lastUpdatedAt END DESC"

        /**
         * Identical to FILTERED_NOTIFICATION_QUERY apart from the trailing LIMIT and OFFSET, so
         * both must change together. A limit of -1 means no limit in SQLite.
         */
        const val FILTERED_NOTIFICATION_QUERY_WITH_PAGINATION: String = "SELECT Notification.notificationId, Notification.type FROM Notification " +
                "LEFT JOIN Message ON Message.notificationId = Notification.notificationId " +
                "LEFT JOIN RemoteContact as MessageContact ON MessageContact.remoteContactId = Message.remoteContactId " +
                "LEFT JOIN SystemContact as MessageSystemContact ON MessageSystemContact.systemContactId = MessageContact.systemContactId " +
                "LEFT JOIN RemoteContact as NotificationContact ON NotificationContact.remoteContactId = Notification.remoteContactId " +
                "LEFT JOIN SystemContact as NotificationSystemContact ON NotificationSystemContact.systemContactId = NotificationContact.systemContactId " +
                "WHERE (:packageName IS NULL OR Notification.packageName = :packageName) " +
                "AND (:excludeType IS NULL OR type != :excludeType)" +
                "AND (:type IS NULL OR Notification.type = :type) " +
                "AND (:fromTime IS NULL OR Notification.lastUpdatedAt >= :fromTime) " +
                "AND (:untilTime IS NULL OR Notification.lastUpdatedAt <= :untilTime) " +
                "AND (:notificationState = -1 OR Notification.state & :notificationState) " +
                "AND ((:remoteContactId IS NULL OR :remoteContactId = -1) OR (:remoteContactId != -1 AND (Message.remoteContactId = :remoteContactId OR Notification.remoteContactId = :remoteContactId))) " +
                "AND (:androidContactId IS NULL OR (MessageSystemContact.androidContactId = :androidContactId OR NotificationSystemContact.androidContactId = :androidContactId)) " +
                "AND ((-1 IN (:remoteContactIds) AND 'NOT_SUPPLIED' IN (:androidContactIds)) " +
                "OR (-1 NOT IN (:remoteContactIds) AND (Message.remoteContactId IN (:remoteContactIds) OR NotificationContact.remoteContactId IN (:remoteContactIds))) " +
                "OR ('NOT_SUPPLIED' NOT IN (:androidContactIds) AND (MessageSystemContact.androidContactId IN (:androidContactIds) OR NotificationSystemContact.androidContactId IN (:androidContactIds)))) " +
                "AND (:contactName IS NULL OR (MessageContact.name = :contactName OR NotificationContact.name = :contactName)) " +
                "ORDER BY \n" +
                " CASE WHEN :order = 'ASC' THEN Notification.lastUpdatedAt END ASC,\n" +
                "CASE WHEN :order = 'DESC' THEN Notification.lastUpdatedAt END DESC " +
                "LIMIT :limit " +
                "OFFSET :offset "
    }

    /**
     * Deletes all entries from all the app's tables.
     */
    fun deleteAll() {
        // This is not a transaction. Each delete commits on its own, so a failure partway leaves
        // the earlier tables already emptied.
        deleteAllNotifications()
        deleteAllMessages()
        deleteAllRemoteContacts()
        deleteAllSystemContactReferences()
        deleteAllAppEvents()
    }

    /**
     * Deletes all notifications from the `Notification` table.
     */
    @Query("DELETE FROM Notification")
    fun deleteAllNotifications()

    /**
     * Deletes all messages from the `Message` table.
     */
    @Query("DELETE FROM Message")
    fun deleteAllMessages()

    /**
     * Deletes all remote contacts from the `RemoteContact` table.
     */
    @Query("DELETE FROM RemoteContact")
    fun deleteAllRemoteContacts()

    /**
     * Deletes all system contact references from the `SystemContact` table.
     */
    @Query("DELETE FROM SystemContact")
    fun deleteAllSystemContactReferences()

    /**
     * Deletes all app events from the `AppEvent` table.
     */
    @Query("DELETE FROM AppEvent")
    fun deleteAllAppEvents()

}
