/*
 * Implements the input repository by handing notification, message and contact work to InputsDao,
 * mostly unchanged. Three of the four count methods combine two DAO flows, adding the regular
 * notification count to the grouped thread count. searchContactsByName runs up to three passes:
 * the query string as given, a per-word wildcard pattern, then a first-character and edit-distance
 * comparison against all resolved contacts. One blocking relation read is moved to Dispatchers.IO,
 * and the remaining non-suspending methods run their DAO call on the caller's thread.
 */
package co.lorratix.app.shared.features.messages.data.repository

import android.os.Bundle
import android.util.Log

import co.lorratix.app.core.ext.string.distanceFrom
import co.lorratix.app.features.contacts.domain.model.RemoteContact
import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact
import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.features.messages.domain.model.Message
import co.lorratix.app.features.messages.domain.model.MessageWithSender
import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.features.messages.domain.model.NotificationState
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.contacts.domain.search.ContactSearchResult
import co.lorratix.app.shared.features.messages.data.data_source.InputsDao
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

/**
 * Holds no state besides the DAO, so every result comes from it.
 */
class InputRepositoryImpl(private val dao: InputsDao) : InputRepository {

	/**
	 * A null limit or offset is passed straight to the DAO, unlike getGroupedFlagsThreads, which
	 * substitutes 10 and 0.
	 */
	override fun getAllNotifications(
		limit: Int?,
		offset: Int?
	): Flow<List<NotificationWithRelation>> {
		return dao.getAllNotifications(limit, offset)
	}

	override fun getFilteredNotifications(
		queryParams: Bundle,
		limit: Int?,
		offset: Int?
	): Flow<List<NotificationWithRelation>> {
		// Logs the whole bundle at debug level, including any filter values it holds.
		Log.d(
			this::class.simpleName,
			"queryParams = $queryParams"
		)
		return dao.getFilteredNotifications(
			queryParams,
			limit,
			offset
		)
	}

	/**
	 * combine emits only once both flows have emitted, then re-emits whenever either changes; for
	 * example 5 regular notifications and 2 grouped threads give 7.
	 */
	override fun countNotifications(): Flow<Int> {
		return dao.countNotifications()
			.combine(dao.getGroupedFlagsThreadsCount()) { regularNotifications, groupedNotificationThreads ->
				return@combine regularNotifications + groupedNotificationThreads

			}
	}

	override fun countNotificationsByState(state: Int): Flow<Int> {
		return dao.countByState(state)
			.combine(dao.getGroupedFlagsThreadsCount(state)) { regularNotifications, groupedNotificationThreads ->
				return@combine regularNotifications + groupedNotificationThreads

			}
	}

	/**
	 * Writes the state into the caller's bundle under "notificationState", replacing any earlier
	 * value, and the bundle keeps it after the call. Unlike the other overloads, no grouped thread
	 * count is added.
	 */
	override fun countNotificationsByState(
		state: Int,
		queryParams: Bundle
	): Flow<Int> {
		queryParams.putInt("notificationState", state)
		return dao.countFilteredNotifications(queryParams)
	}

	/**
	 * Same summing as above, with both states passed to each count query.
	 */
	override fun countNotificationsByState(
		stateOne: Int,
		stateTwo: Int
	): Flow<Int> {
		return dao.countByState(stateOne, stateTwo)
			.combine(dao.getGroupedFlagsThreadsCount(stateOne, stateTwo)) { regularNotifications, groupedNotificationThreads ->
				return@combine regularNotifications + groupedNotificationThreads
			}
	}

	override suspend fun getNotificationByKey(key: String): Notification? {
		return dao.getNotificationByKey(key)
	}

	override fun getNotification(notificationId: Long): Flow<NotificationWithRelation?> {
		return dao.getNotificationWithRelations(notificationId)
	}

	override suspend fun insertOrUpdateRemoteContact(resolvedRemoteContact: ResolvedRemoteContact) {
		dao.insertContact(resolvedRemoteContact)
	}

	override suspend fun getResolvedRemoteContact(
		packageName: String,
		uniqueId: String
	): RemoteContact? {
		return dao.findRemoteContact(packageName, uniqueId)
	}

	override suspend fun getRemoteContact(remoteContactId: Long): RemoteContact? {
		return dao.findRemoteContact(remoteContactId = remoteContactId)
	}

	override fun getRemoteContactFlow(remoteContactId: Long): Flow<RemoteContact?> {
		return dao.findRemoteContactFlow(remoteContactId)
	}

	override suspend fun findRemoteContactsForSystemContact(systemContactId: Long): List<RemoteContact> {
		return dao.findContactsForSystemContact(systemContactId)
	}

	override suspend fun getNotificationWithRelation(notificationId: Long): NotificationWithRelation? {
		// The DAO's relation queries block, so they run off the caller's (often the main) thread.
		return withContext(Dispatchers.IO) { dao.getNotificationWithRelationsSync(notificationId) }
	}

	override fun getUnallocatedRemoteContacts(): Flow<List<RemoteContact>> {
		return dao.getUnallocatedRemoteContacts()
	}

	override fun updateRemoteContactName(identifier: String, name: String) {
		dao.updateRemoteContactName(identifier, name)
	}

	override suspend fun insertSystemContact(systemContact: SystemContact) {
		dao.insertSystemContact(systemContact)
	}

	override fun getAllSystemContacts(): Flow<List<SystemContact>> {
		return dao.getAllSystemContacts()
	}

	override suspend fun getSystemContact(androidContactId: String): SystemContact? {
		return dao.findSystemContactByAndroidContactId(androidContactId)
	}

	/**
	 * The uri argument is passed unchanged to the lookup by Android contact id.
	 */
	override fun getSystemContactFlow(uri: String): Flow<SystemContact?> {
		return dao.findSystemContactByAndroidContactIdFlow(uri)
	}

	override suspend fun addNotification(notification: Notification) {
		dao.insertNotification(notification)
	}

	override suspend fun addNotification(notificationWithRelation: NotificationWithRelation) {
		dao.insertNotification(notificationWithRelation)
	}

	override suspend fun addMessages(messages: List<Message>) {
		dao.insertMessages(messages)
	}

	override fun countAllUnreadMessages(): Flow<Int> {
		return dao.countAllUnreadMessages()
	}

	override suspend fun addMessagesWithSender(messages: List<MessageWithSender>) {
		dao.insertMessagesWithSender(messages)
	}


	override suspend fun updateMessage(message: Message) {
		dao.updateMessage(message)
	}

	/**
	 * Each pass runs only if the one before found nothing, so results from different passes are
	 * never mixed.
	 */
	override suspend fun searchContactsByName(name: String): List<ContactSearchResult> {
		// The query goes to the DAO as given, without wildcards, and every hit is tagged
		// EXACT_MATCH.
		val firstPassContacts = dao.findContactsByName(name)
		if (firstPassContacts.isNotEmpty()) {
			return firstPassContacts.map {
				ContactSearchResult.Builder()
					.setResolvedRemoteContact(it)
					.setDistance(ContactSearchResult.EXACT_MATCH)
					.build()
			}
		}

		val allNames = mutableListOf<ContactSearchResult>()

		// second pass: search by each word of the name
		val words = name.split(" ").filter {
			it.isNotBlank()
		}
		// Splitting on single spaces leaves empty pieces for repeated spaces, and the filter above
		// drops them; "Ann  Lee" becomes ["Ann", "Lee"].
		for (word in words) {
			val contacts = dao.findContactsByName("%$word%").map {
				ContactSearchResult.Builder()
					.setResolvedRemoteContact(it)
					.setDistance(ContactSearchResult.PARTIAL_MATCH)
					.build()
			}
			// addAll returns true only when the list changed, so the loop stops at the first word
			// with any hit. For "Ann Lee", "%Lee%" is queried only if "%Ann%" finds nothing.
			if (allNames.addAll(contacts)) {
				// we break at first success
				break
			}
		}

		// return only if the result is not empty
		if (allNames.isNotEmpty())
			return allNames


		// fall back to comparing the first word of every contact name with the query
		val contacts =
			dao.getResolvedRemoteContacts().mapNotNull { rc ->
				val first = rc.contactName.split(" ").firstOrNull { it.isNotEmpty() }
					?: return@mapNotNull null

				// Cheap first-character test before the Levenshtein cost. A contact name with no
				// non-empty word, or an empty query, matches nothing and is skipped.
				return@mapNotNull if (first.first() == name.firstOrNull()) {  // first check
					// The contact's first word is compared with the whole query, so a multi-word
					// query gives large distances. For the query "Jon" and contact "John Smith",
					// "John" passes the case-sensitive first-character test and, as a Levenshtein
					// distance, scores 1, then is kept if that is within MATCH_THRESHOLD.
					val levenshteinDistance = first.distanceFrom(name)
					Log.d(
						"ContactNameDistance",
						"Comparing $name with $first = $levenshteinDistance"
					)
					if (levenshteinDistance <= ContactSearchResult.MATCH_THRESHOLD) // second check
						ContactSearchResult.Builder()
							.setResolvedRemoteContact(rc)
							.setDistance(levenshteinDistance)
							.build()
					else null
				} else null


			}

		// allNames is empty at this point, so the result is just the fallback matches, in DAO
		// order and not sorted by distance.
		allNames.addAll(contacts)

		return allNames
	}

	override fun getFlagsThread(flagsThreadId: Long): Flow<List<NotificationWithSender>> {
		return dao.getFlagsThread(flagsThreadId)
	}

	override fun getGroupedFlagsThreads(
		state: NotificationState,
		limit: Int?,
		offset: Int?
	): Flow<List<NotificationWithRelation>> {
		// Null paging falls back to the first 10 threads.
		return dao.getAllGroupedFlagsThreads(state.value, limit ?: 10, offset ?: 0)
	}

	override fun getGroupedFlagsThreadsCount(state: NotificationState): Flow<Int> {
		return dao.getGroupedFlagsThreadsCount(state.value)
	}

	/**
	 * Non-suspending, so this update and the ones below run on the caller's thread.
	 */
	override fun markFlagNotificationAsRead(threadId: Long) {
		return dao.markFlagsNotificationsAsRead(threadId)
	}

	override fun markUnreadThreadNotificationsAsPublished(threadId: Long) {
		return dao.markUnreadThreadNotificationsAsPublished(threadId)
	}

	override fun markNotificationsAsPublished(notificationId: Long) {
		dao.markNotificationsAsPublished(notificationId)
	}

	override fun getContactsLatestFlagNotificationId(remoteContactId: Long): Flow<Long> {
		return dao.getContactsLatestFlagNotificationId(remoteContactId)
	}

	override fun getUnreadNotificationMessages(notificationId: Long): Flow<Int> {
		return dao.getUnreadNotificationMessages(notificationId)
	}

	override suspend fun updateNotification(notification: Notification) {
		dao.updateNotification(notification)
	}

	override suspend fun updateNotifications(notifications: List<Notification>) {
		dao.updateNotifications(notifications)
	}

	override suspend fun markMessagesAsRead(
		notificationId: Long,
		isRead: Boolean
	) {
		dao.markMessagesAsRead(notificationId, isRead)
	}

	/**
	 * Also non-suspending, and the DAO call runs on whichever thread calls it.
	 */
	override fun deleteAll() {
		dao.deleteAll()
	}

	override fun deleteMessage(message: Message) {
		dao.deleteMessage(message)
	}

	override fun deleteNotification(notification: Notification) {
		dao.deleteNotification(notification)
	}
}
