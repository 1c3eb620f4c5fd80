/*
 * Declares the contract for reading contacts: an awaitable preload, one-shot suspend searches and
 * lookups, and Flow variants of the id and Uri lookups that callers can observe.
 */
package co.lorratix.app.shared.features.contacts.domain.repository

import android.graphics.Bitmap
import android.net.Uri
import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.shared.features.contacts.domain.search.ContactSearchResult
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow

/**
 * Id, Uri and photo lookups may yield null when nothing matches.
 */
interface ContactRepository {
    /**
     * Returns a Deferred, so a caller can start the preload, await it later, or not await it at
     * all.
     */
    fun preloadAsync(): Deferred<Unit>
    suspend fun searchByName(name: String): List<ContactSearchResult>
    suspend fun searchByPhoneNumber(number: String): List<ContactSearchResult>
    fun getAll(): Flow<Set<AndroidContactData>>
    suspend fun getContact(contactId: String): AndroidContactData?
    fun getContactSyncStatus(): Flow<Boolean>
    fun getContactFlow(contactId: String): Flow<AndroidContactData?>
    suspend fun getContact(uri: Uri): AndroidContactData?
    fun getContactFlow(uri: Uri): Flow<AndroidContactData?>
    suspend fun getContactPhoto(contactId: String): Bitmap?
}
