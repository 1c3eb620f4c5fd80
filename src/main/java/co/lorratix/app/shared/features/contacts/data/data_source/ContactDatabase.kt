/*
 * Keeps an in-memory copy of the device address book and publishes it as a set sorted by name,
 * using the base class's flow machinery and a map keyed by contact id. sync takes the mutex and
 * calls fetchContacts. That launches a coroutine which reads the contacts provider one row at a
 * time, builds each contact with its phone numbers, emails and photo, and rebuilds and emits the
 * shared map after every 100 contacts and again at the end. _contactsFetched moves between
 * Syncing, Completed and Error, so searches can wait for a running fetch. registerFlow reruns sync
 * on provider change notifications, but only while it is collected.
 */
package co.lorratix.app.shared.features.contacts.data.data_source

import android.app.Application
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager
import android.util.Log

import co.lorratix.app.core.HandsetPermissionManager
import co.lorratix.app.core.data.DataStoreFlow
import co.lorratix.app.core.ext.string.distanceFrom
import co.lorratix.app.features.contacts.domain.model.AndroidContactData
import co.lorratix.app.features.contacts.domain.model.AndroidEmailAddress
import co.lorratix.app.features.contacts.domain.model.AndroidPhoneNumber
import co.lorratix.app.shared.features.contacts.domain.search.ContactSearchResult

import io.sentry.Sentry

import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.async
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

class ContactDatabase(
    private val application: Application,
    private val handsetPermissionManager: HandsetPermissionManager
) : DataStoreFlow<String, AndroidContactData>(){
    override val TAG = "ContactDatabase"
    /**
     * Starts at Syncing before any fetch has run. fetchContacts resets it to Syncing at each start
     * and sets Completed or Error when it ends.
     */
    private val _contactsFetched = MutableStateFlow(ContactFetchStatus.Syncing)
    /**
     * Emits true only for Completed. Syncing and Error both map to false.
     */
    val contactsFetched = _contactsFetched.asStateFlow().map { it == ContactFetchStatus.Completed }
    override suspend fun beforeFlowStart() {
    }

    /**
     * Linear scan under the mutex. It compares against the stored lookup-URI string, so a URI
     * built another way, such as from the plain id, finds nothing.
     */
    suspend fun find(uri: Uri): AndroidContactData? {
        mutex.withLock {
            return list.value?.values?.find { it.uri == uri.toString() }
        }
    }

    /**
     * Matches on id, the same value getReference uses as the map key. It is re-evaluated on every
     * emission of contactsFlow.
     */
    override fun findAsFlow(reference: String): Flow<AndroidContactData?> {
        return contactsFlow.map {
            it.find { contact ->
                contact.id == reference
            }
        }
    }

    fun findAsFlow(uri: Uri): Flow<AndroidContactData?> {
        return contactsFlow.map {
            it.find { contact ->
                contact.uri == uri.toString()
            }
        }
    }

    /**
     * Being lazy, getAll is called once, on first access, and contactsFlow wraps this same
     * instance.
     */
    val fetchContactsFlow: Flow<Set<AndroidContactData>> by lazy {
        this.getAll()
    }

    val contactsFlow: Flow<Set<AndroidContactData>> by lazy {
        fetchContactsFlow.onEach {
            Log.d(TAG, "Contacts changed over flow: ${it.size}")
        }
    }

    /**
     * Cold flow: the observer is registered only while this is collected. With
     * notifyForDescendants false, only notifications for the Contacts URI itself trigger a full
     * sync.
     */
    val registerFlow = application.contentResolver.register(
        ContactsContract.Contacts.CONTENT_URI
    ).onEach {
        sync()
    }

    /**
     * Runs sync in scope and returns a Deferred. Because sync only launches the fetch, awaiting
     * this does not wait for contacts to load; contactsFetched or ensureContactsFetched does.
     */
    fun syncContactsListAsync() = scope.async {
        sync()
    }

    /**
     * The mutex is held only while the fetch coroutine is launched. That coroutine takes the mutex
     * again on its own, so the lock is never taken twice by one holder, and the log line marks the
     * launch.
     */
    suspend fun sync() {
        mutex.withLock {
            fetchContacts(list.value)
            Log.d(TAG, "Sync completed")
        }
    }

    /**
     * Each onChange is pushed with trySend, which does not suspend. awaitClose keeps the observer
     * registered until the collector cancels, then removes it.
     */
    fun ContentResolver.register(uri: Uri): Flow<Boolean> =
        callbackFlow {
            val tempContentObserver =
                object : ContentObserver(null) {
                    override fun onChange(selfChange: Boolean) {
                        trySend(selfChange)
                    }
                }
            this@register.registerContentObserver(uri, false, tempContentObserver)
            awaitClose {
                this@register.unregisterContentObserver(tempContentObserver)
            }
        }

    /**
     * Waits for a running fetch, then keeps every contact with at least one number that
     * phoneNumbersMatch accepts, all tagged EXACT_MATCH. It returns an empty list when the map is
     * null or nothing matches.
     */
    suspend fun searchByPhoneNumber(number: String): List<ContactSearchResult> {
        ensureContactsFetched()
        mutex.withLock {
            return list.value?.values?.filter {
                it.phoneNumbers?.any { phoneNumber ->
                    phoneNumbersMatch(phoneNumber.number, number)
                } ?: false
            }?.map { contact ->
                ContactSearchResult.Builder()
                    .setAndroidContactData(contact)
                    .setDistance(ContactSearchResult.EXACT_MATCH)
                    .build()
            } ?: emptyList()
        }
    }

    /**
     * Awaits for the contacts to be fetched
     */
    private suspend fun ensureContactsFetched() {
        // Suspends only while a fetch is running (none runs without the contacts permission). It
        // resumes on Completed or Error, so callers may then search stale or empty data.
        if (_contactsFetched.value == ContactFetchStatus.Syncing && handsetPermissionManager.hasContactsReadPermission()) {
            // Returns at once if the status has already left Syncing by the time first collects.
            _contactsFetched.asStateFlow().first { status ->
                status == ContactFetchStatus.Error || status == ContactFetchStatus.Completed
            }
        }
    }

    /**
     * value is the base class's shared map. It is changed in place under the mutex and then
     * emitted. A null map reaches value!!, and the catch below turns that into Error.
     */
    private fun fetchContacts(value: ConcurrentHashMap<String, AndroidContactData>?) {
        scope.launch {
            // Reset at the start of each run so that ensureContactsFetched callers wait for this
            // run.
            _contactsFetched.value = ContactFetchStatus.Syncing
            // Without permission the status is left at Syncing and the map is untouched.
            if (!handsetPermissionManager.hasContactsReadPermission()) {
                Log.w(TAG, "Contact permission not granted")
                return@launch
            }
            try {
                val allContacts: MutableList<AndroidContactData> = mutableListOf()

                val cur = application.contentResolver.query(
                    ContactsContract.Contacts.CONTENT_URI,
                    arrayOf(
                        ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.LOOKUP_KEY,
                        ContactsContract.Contacts.DISPLAY_NAME
                    ),
                    null,
                    null,
                    null
                )
                // use closes the cursor even when reading throws.
                cur.use { cursor ->
                    if (cursor != null && cursor.count > 0) {
                        while (cursor.moveToNext()) {
                            val contact: AndroidContactData? =
                                fetchNextContact(cursor)
                            if (contact != null) {
                                allContacts.add(contact)
                            }
                            // Example: right after the 100th, 200th, and so on successfully built
                            // contact, the map is replaced by everything read so far and emitted,
                            // so collectors see a large address book grow in steps of 100. Null
                            // contacts are not added, and the check runs only after an add, so
                            // each multiple emits once.
                            if (contact != null && allContacts.size.mod(CONTACTS_SYNC_FRAME_SIZE) == 0) {
                                Log.d(TAG, "Emitting ${allContacts.size} contacts")
                                mutex.withLock {
                                    // Clearing and refilling inside one lock means readers holding
                                    // the mutex never see a half-filled map. Contacts deleted from
                                    // the provider drop out because the map is rebuilt from
                                    // scratch.
                                    value?.clear()
                                    value?.putAll(allContacts.associateBy { getReference(it) })
                                }
                                emitAll(value!!)
                            }
                        }
                    }
                }

                // The final replace covers the remainder below 100. It also covers an empty
                // address book, where the map becomes empty and that empty set is emitted.
                mutex.withLock {
                    value?.clear()
                    value?.putAll(allContacts.associateBy { getReference(it) })
                }
                emitAll(value!!)
                cur?.close()
                _contactsFetched.value = ContactFetchStatus.Completed
            } catch (e: Exception) {
                Log.d(TAG, "Error fetching contacts: $e")
                // Any exception ends the run with Error, which releases waiting searches. The map
                // keeps whatever was last written to it.
                Sentry.captureException(e)
                _contactsFetched.value = ContactFetchStatus.Error
            }
        }
    }

    /**
     * Each contact costs a phone query, an email query and a photo stream, so a full fetch makes
     * about three provider calls per contact. Any exception here, including from the helpers,
     * skips just this contact.
     */
    private fun fetchNextContact(cur: Cursor): AndroidContactData? {
        try {
            val id = cur.getLong(cur.getColumnIndexOrThrow(ContactsContract.Contacts._ID))
            val lookupId =
                cur.getString(cur.getColumnIndexOrThrow(ContactsContract.Contacts.LOOKUP_KEY))
            val name =
                cur.getString(cur.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME))

            // Combines id and lookup key. Its string form is what find(Uri) compares against.
            val contactUri = ContactsContract.Contacts.getLookupUri(id, lookupId)

            val phoneNumbers = getPhoneNumbers(id)

            val emailAddresses = getEmailAddresses(id)

            val thumbnail = getContactPhoto(id)

            return AndroidContactData(
                id.toString(),
                name,
                contactUri.toString(),
                thumbnail,
                phoneNumbers,
                emailAddresses
            )
        } catch (_: Exception) {}
        return null
    }

    /**
     * The two-argument stream helper opens the contact's thumbnail photo. It returns null when
     * there is none, and decodeStream can also return null for data it cannot decode.
     */
    fun getContactPhoto(contactId: Long): Bitmap? {
        val contentResolver = application.contentResolver
        val photoUri = ContentUris.withAppendedId(
            ContactsContract.Contacts.CONTENT_URI,
            contactId
        )
        val photoStream =
            ContactsContract.Contacts.openContactPhotoInputStream(
                contentResolver,
                photoUri
            )
        if (photoStream == null) {
            return null
        }
        return photoStream.use { BitmapFactory.decodeStream(it) }
    }

    private fun getPhoneNumbers(contactId: Long): List<AndroidPhoneNumber> {
        try {
            // contactId is a Long, so the inlined selection holds only digits. A null projection
            // fetches every column.
            val phones: Cursor? = application.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = $contactId",
                null,
                null
            )
            return phones?.use { it ->
                val phoneNumbers: MutableList<AndroidPhoneNumber> = mutableListOf()
                if (it.count > 0) {
                    while (it.moveToNext()) {
                        val phoneNumber =
                            it.getString(it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        val type =
                            it.getInt(it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.TYPE))
                        // Duplicates are found with phoneNumbersMatch, so one number stored in two
                        // formats is kept once, with the type of the first row. Each new row is
                        // checked against all kept ones.
                        if (phoneNumbers.any { number ->
                                phoneNumbersMatch(number.number, phoneNumber)
                            }) {
                            continue
                        }

                        phoneNumbers.add(
                            AndroidPhoneNumber(phoneNumber, type)
                        )
                    }
                }
                phoneNumbers
            } ?: emptyList()
        } catch (_: NullPointerException) {
            return emptyList()
        }
    }

    private fun getEmailAddresses(contactId: Long): List<AndroidEmailAddress> {
        try {
            val emails: Cursor? = application.contentResolver.query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                null,
                "${ContactsContract.CommonDataKinds.Email.CONTACT_ID} = $contactId",
                null,
                null
            )

            return emails?.use {
                val emailAddresses: MutableList<AndroidEmailAddress> = mutableListOf()
                if (it.count > 0) {
                    while (emails.moveToNext()) {
                        val address =
                            emails.getString(emails.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.ADDRESS))
                        val type =
                            emails.getInt(emails.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.TYPE))

                        // Exact string equality, so addresses that differ only in letter case are
                        // both kept.
                        if (emailAddresses.any { email ->
                                email.address == address
                            }) {
                            continue
                        }

                        emailAddresses.add(
                            AndroidEmailAddress(address, type)
                        )
                    }
                }
                emailAddresses
            } ?: emptyList()
        } catch (_: NullPointerException) {
            return emptyList()
        }
    }

    /**
     * sortedBy places null names first. toSet keeps that sorted order.
     */
    override suspend fun processDataForEmit(items: ConcurrentHashMap<String, AndroidContactData>): Set<AndroidContactData> {
        return items.values.sortedBy { it.name }.toSet()
    }

    /**
     * Direct map lookup by id, unlike the linear scan in find(Uri).
     */
    override suspend fun find(reference: String): AndroidContactData? {
        mutex.withLock {
            return list.value?.get(reference)
        }
    }

    override fun getReference(item: AndroidContactData): String {
        return item.id
    }

    suspend fun searchByName(name: String): List<ContactSearchResult> {
        ensureContactsFetched()
        val search = name.lowercase()
        mutex.withLock {
            // Three tiers run in order: a whole-name match, then word matches, then first-name
            // distance. Each later tier runs only if the earlier ones found nothing.
            val all = list.value?.values ?: return emptyList()
            // Check full name for matches
            val fullMatches = all.filter { contact ->
                contact.name?.lowercase() == search
            }

            val results = mutableListOf<ContactSearchResult>()

            // Full name matches take precedence
            if (fullMatches.isNotEmpty()) {
                results.addAll(fullMatches.map { contact ->
                    ContactSearchResult.Builder()
                        .setAndroidContactData(contact)
                        .setDistance(ContactSearchResult.EXACT_MATCH)
                        .build()
                })
                return results
            }

            // If no full match, check the individual name parts for a match
            val nameParts = search.split(" ")
            // Example: the search "anna smith" splits into ["anna", "smith"], and the contact
            // "Smith John" matches through "smith". Words are split on single spaces only.
            val partialMatches = all.filter { contact ->
                nameParts.any { part ->
                    contact.name?.lowercase()?.split(" ")?.contains(part) == true
                }
            }

            results.addAll(partialMatches.map { contact ->
                ContactSearchResult.Builder()
                    .setAndroidContactData(contact)
                    .setDistance(ContactSearchResult.PARTIAL_MATCH)
                    .build()
            })

            if (results.isNotEmpty()) {
                return results
            }

            // Fall back to comparing first names by distance
            val distances = all
                .filter { it.name != null }
                .mapNotNull { contact ->
                    // take only the first-name
                    val firstName = contact.name!!.split(" ").firstOrNull {
                        // take the first non-empty part of the name
                        it.isNotEmpty()
                    }?.lowercase() ?: return@mapNotNull null

                    // Example: for the search "jon", "john" shares the first letter and is scored,
                    // while "don" is skipped without computing a distance. An empty search has no
                    // first character, so this tier returns nothing.
                    if (firstName.first() != search.firstOrNull()) {
                        null
                    } else {
                        val distance = firstName.distanceFrom(search)
                        // Contacts at or below MATCH_THRESHOLD are kept in map iteration order,
                        // not sorted by distance.
                        if (distance > ContactSearchResult.MATCH_THRESHOLD) null else {
                            ContactSearchResult.Builder()
                                .setAndroidContactData(contact)
                                .setDistance(distance)
                                .build()
                        }
                    }
                }
            results.addAll(distances)
            return results
        }
    }

    private fun resolveNumberPlus(number: String): String {
        if (number.startsWith("+")) {
            return number.replaceFirst("+", "00")
        }
        return number
    }

    /**
     * Both numbers are normalized first. On API 31 and above the platform compares them using the
     * network country; older versions use the deprecated two-argument compare.
     */
    private fun phoneNumbersMatch(num1: String, num2: String): Boolean {
        val normalizedNum1 = normalizePhoneNumber(num1)
        val normalizedNum2 = normalizePhoneNumber(num2)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val defaultCountryIso = (application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso
            return PhoneNumberUtils.areSamePhoneNumber(normalizedNum1, normalizedNum2, defaultCountryIso)
        } else {
            @Suppress("DEPRECATION")
            return PhoneNumberUtils.compare(normalizedNum1, normalizedNum2)
        }
    }

    /**
     * Example: with network country "us" made into "US", "(650) 555-1234" becomes "+16505551234".
     * When formatNumberToE164 gives null, such as for an unparsable number or an empty country,
     * the input is returned unchanged.
     */
    private fun normalizePhoneNumber(number: String): String {
        val defaultCountryIso = (application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
            .networkCountryIso
            .uppercase(Locale.ROOT)
        return PhoneNumberUtils.formatNumberToE164(number, defaultCountryIso) ?: number
    }

    companion object {
        /**
         * Batch size for the intermediate emissions in fetchContacts.
         */
        const val CONTACTS_SYNC_FRAME_SIZE = 100
    }
}
