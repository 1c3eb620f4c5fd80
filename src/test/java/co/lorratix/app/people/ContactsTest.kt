package co.lorratix.app.people

import co.lorratix.app.shows
import co.lorratix.app.awaitTimeline
import co.lorratix.app.runUntil
import co.lorratix.app.agreeToTerms
import android.Manifest
import android.app.Application
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import co.lorratix.app.AppHost
import co.lorratix.app.shared.core.ContactSyncManager
import co.lorratix.app.shared2.WithContacts
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The contacts list behind its permission gate, and the contacts sync. */
@RunWith(RobolectricTestRunner::class)
class ContactsTest {
    /**
     * Outer rule of the chain, so JUnit sets it up before the compose rule and tears it down after
     * it.
     */
    private val host = AppHost()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    /**
     * The Application that the shadow's permission grants and the content resolver act on.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        agreeToTerms()
        chooseApps()
        // Installed before any launch so that the app's first contacts query already finds both
        // people.
        StandInContactsProvider.installAnnaAndBernd()
    }


    @Test
    fun withContactsDeniedTheScreenAsksForThePermissionAndListsNobody() {
        host.launch().use { scenario ->
            compose.awaitTimeline()
            compose.navigate("request_contact_permission_screen")
            // The condition reads the activity's last permission request; until one is made, the
            // null-safe chain yields an empty list.
            compose.runUntil(what = "permission request") {
                var asked: List<String> = emptyList()
                scenario.onActivity { asked = shadowOf(it).lastRequestedPermission?.requestedPermissions?.toList().orEmpty() }
                Manifest.permission.READ_CONTACTS in asked
            }
            // Beyond the request itself, nothing tagged as the contacts screen may be composed
            // while the permission is denied.
            assertTrue(compose.onAllNodesWithTag("contacts_screen").fetchSemanticsNodes().isEmpty())
            assertTrue(!compose.shows("Anna Berg"))
        }
    }

    @Test
    fun grantedTheListShowsTheProvidersContactsAsTheyChangeAndSearchNarrowsIt() {
        // Granted before launch, so the screen finds the permission already held and goes straight
        // to the list.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        host.launch().use {
            compose.awaitTimeline()
            compose.navigate("request_contact_permission_screen")
            compose.runUntil(what = "contacts") { compose.shows("Anna Berg") && compose.shows("Bernd Clausen") }

            // A contact added to the address book while the app runs, as the provider announces it.
            StandInContactsProvider.people += Person(3, "Emil Frank", listOf("+4915155555555" to Phone.TYPE_MOBILE))
            // Changing the companion list alone is not observed; notifying observers of the
            // contacts URI is what makes the app query again and see the third person.
            app.contentResolver.notifyChange(ContactsContract.Contacts.CONTENT_URI, null)
            compose.runUntil(what = "added contact") { compose.shows("Emil Frank") }

            // Search ignores case and matches the beginnings of the name's words.
            compose.onNode(hasSetTextAction()).performTextInput("emil f")
            // The lower-case query "emil f" matches the starts of both words of the added name
            // only, so the two installed people must drop out of the list.
            compose.runUntil(what = "search") { !compose.shows("Anna Berg") && !compose.shows("Bernd Clausen") && compose.shows("Emil Frank") }
        }
    }

    @Test
    fun mainActivitySchedulesTheSyncWhichStoresTheContacts() {
        // The sync reads the provider, so the permission must be held before the activity
        // schedules it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        host.launch().use {
            val work = WorkManager.getInstance(app)
            compose.runUntil(what = "sync work") {
                // get() blocks on the future of infos for the sync's unique work name; any single
                // SUCCEEDED run is enough.
                work.getWorkInfosForUniqueWork(ContactSyncManager.WORK_NAME).get().any { it.state == WorkInfo.State.SUCCEEDED }
            }
            val contacts = EntryPointAccessors.fromApplication(app, WithContacts.DepsProviderEntryPoint::class.java).contactUseCases()
            // The id is passed as text and matches the provider's first person (id 1); !! fails
            // the test if nothing was stored.
            val anna = runBlocking { contacts.getContact("1") }!!
            assertEquals("Anna Berg", anna.name)
            // Numbers are expected in the order the provider returns its phone rows for that
            // person.
            assertEquals(listOf("+4915111111111", "+4930222222"), anna.phoneNumbers!!.map { it.number })
            assertEquals(listOf("anna@example.com"), anna.emailAddresses!!.map { it.address })
        }
    }
}
