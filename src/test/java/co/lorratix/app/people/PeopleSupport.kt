/*
 * Holds test helpers for the people tests. A content provider stands in for the contacts
 * authority, and the app's ContactsContract queries read its rows from a shared list of Person
 * values; install replaces that list and registers the provider. chooseApps writes the app
 * selection into the session preferences before a launch. navigate moves the app's NavController
 * to a route and checks the result on the route before any "?".
 */
package co.lorratix.app.people

import co.lorratix.app.runUntil
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric

/** An address-book entry: phones and emails are (value, ContactsContract type) pairs. */
data class Person(
    val id: Long,
    val name: String,
    val phones: List<Pair<String, Int>> = emptyList(),
    val emails: List<Pair<String, Int>> = emptyList()
)

/**
 * The host's contacts provider (com.android.contacts): answers the ContactsContract queries for
 * contacts, their phone numbers and emails from the rows a test gives in [people].
 */
class StandInContactsProvider : ContentProvider() {
    /**
     * Returning true marks the provider as loaded.
     */
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        // Reads a literal id from the selection, e.g. "contact_id = 1" gives 1. With no selection
        // or no digit match, contactId is null and every person is returned.
        val contactId = selection?.let { Regex("""contact_id\s*=\s*(\d+)""").find(it)?.groupValues?.get(1)?.toLong() }
        val chosen = people.filter { contactId == null || it.id == contactId }
        return when {
            // One row per person: id, "lookup" plus the id as lookup key, and the name.
            uri == ContactsContract.Contacts.CONTENT_URI -> MatrixCursor(arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.LOOKUP_KEY, ContactsContract.Contacts.DISPLAY_NAME)).apply {
                chosen.forEach { addRow(arrayOf(it.id, "lookup${it.id}", it.name)) }
            }
            uri == Phone.CONTENT_URI -> MatrixCursor(arrayOf(Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.TYPE, Phone.LABEL)).apply {
                // One row per phone of each chosen person, with the label left null.
                chosen.forEach { p -> p.phones.forEach { addRow(arrayOf(p.id, p.name, it.first, it.second, null)) } }
            }
            uri == Email.CONTENT_URI -> MatrixCursor(arrayOf(Email.CONTACT_ID, Email.ADDRESS, Email.TYPE, Email.LABEL)).apply {
                // One row per email, built the same way as the phone rows.
                chosen.forEach { p -> p.emails.forEach { addRow(arrayOf(p.id, it.first, it.second, null)) } }
            }
            else -> MatrixCursor(projection ?: arrayOf(ContactsContract.Contacts._ID))
        }
    }

    /**
     * Write operations change nothing: inserts return null and deletes and updates report 0 rows.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /**
         * Shared static state: the running provider reads it at each query, so a test may append
         * to it and then notify the change.
         */
        var people: List<Person> = emptyList()

        fun install(vararg given: Person) {
            people = given.toList()
            // Registers the provider under the ContactsContract authority, so the app's resolver
            // queries reach it.
            Robolectric.setupContentProvider(StandInContactsProvider::class.java, ContactsContract.AUTHORITY)
        }

        /** Anna (mobile, work and an email) and Bernd (mobile). */
        fun installAnnaAndBernd() = install(
            Person(1, "Anna Berg", listOf("+4915111111111" to Phone.TYPE_MOBILE, "+4930222222" to Phone.TYPE_WORK), listOf("anna@example.com" to Email.TYPE_HOME)),
            Person(2, "Bernd Clausen", listOf("+4915133333333" to Phone.TYPE_MOBILE)),
        )
    }
}

/** The app selection a user makes on packages_screen (PackageDao keeps it in the "session" preferences). */
fun chooseApps(vararg packages: String = arrayOf("org.thoughtcrime.securesms")) {
    // commit() writes synchronously, so the choice is stored before the app starts and reads it.
    ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("session", android.content.Context.MODE_PRIVATE)
        .edit().putStringSet("enabledPackages", packages.toSet()).commit()
}

/** Goes to [route] as the app's own navigation items do, through the app's NavController. */
fun ComposeTestRule.navigate(route: String) {
    co.lorratix.app.shared.core.AppState.current.navController.navigate(route)
    // For "reminder_details_screen?memoType=0" only "reminder_details_screen" is compared, since
    // the destination's route holds the argument pattern, not the given values.
    runUntil(what = route) { co.lorratix.app.shared.core.AppState.current.navController.currentDestination?.route?.startsWith(route.substringBefore("?")) == true }
}

