/*
 * Implements the contact repository by handing every call straight to one ContactDatabase, adding
 * only the conversion of a photo id from String to Long. Suspend lookups, flows and the preload
 * Deferred all come unchanged from the database, so their threading, emission and null behaviour
 * are whatever the database provides.
 */
package co.lorratix.app.shared.features.contacts.data.repository

import android.graphics.Bitmap
import android.net.Uri
import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.shared.features.contacts.data.data_source.ContactDatabase
import co.lorratix.app.shared.features.contacts.domain.repository.ContactRepository
import co.lorratix.app.shared.features.contacts.domain.search.ContactSearchResult
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow

class ContactRepositoryImpl(
    private val database: ContactDatabase
) : ContactRepository {
    override fun preloadAsync(): Deferred<Unit> {
        return database.syncContactsListAsync()
    }

    override suspend fun searchByName(name: String): List<ContactSearchResult> {
        return database.searchByName(name)
    }

    override suspend fun searchByPhoneNumber(number: String): List<ContactSearchResult> {
        return database.searchByPhoneNumber(number)
    }

    override fun getAll(): Flow<Set<AndroidContactData>> {
        return database.getAll()
    }

    override suspend fun getContact(contactId: String): AndroidContactData? {
        return database.find(contactId)
    }

    /**
     * The Boolean comes from the database's contactsFetched flow, not from a ContactFetchStatus
     * value.
     */
    override fun getContactSyncStatus(): Flow<Boolean> {
        return database.contactsFetched
    }

    override fun getContactFlow(contactId: String): Flow<AndroidContactData?> {
        return database.findAsFlow(contactId)
    }

    override suspend fun getContact(uri: Uri): AndroidContactData? {
        return database.find(uri)
    }

    override fun getContactFlow(uri: Uri): Flow<AndroidContactData?> {
        return database.findAsFlow(uri)
    }

    override suspend fun getContactPhoto(contactId: String): Bitmap? {
        // toLong throws NumberFormatException for an id that is not a decimal number, so "42"
        // becomes 42L while "abc" throws.
        return database.getContactPhoto(contactId.toLong())
    }
}
