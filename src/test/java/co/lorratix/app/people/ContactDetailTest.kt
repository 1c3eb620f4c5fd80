/*
 * Tests the contact detail screen opened from the contacts list: its call and email menus with
 * each entry's type, recent messages that appear once the contact is made a VIP, and the flags
 * label. Each test installs its own contacts on top of those from setUp, launches the app, waits
 * for the timeline and opens the detail through openDetail. The quick links carry an empty content
 * description, so they are picked by position among the clickable nodes.
 */
package co.lorratix.app.people

import co.lorratix.app.shows
import co.lorratix.app.awaitTimeline
import co.lorratix.app.runUntil
import co.lorratix.app.agreeToTerms
import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescriptionExactly
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import co.lorratix.app.AppHost
import co.lorratix.app.feed.Capture
import co.lorratix.app.flags.RemoteUser
import co.lorratix.app.flags.registerApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** A contact's detail with its numbers and emails (and their types), its flags label and its recent messages. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: the quick links and the note input fit on it
class ContactDetailTest {
    private val host = AppHost()
    private val compose = createEmptyComposeRule()

    /**
     * The host rule is outermost, so the app is up before the Compose rule starts and after it
     * ends.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // Granted before every test, so the contacts list can load.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        StandInContactsProvider.installAnnaAndBernd()
    }


    /** Opens [name]'s detail from the contacts list; returns once the detail shows the contact. */
    private fun openDetail(name: String) {
        compose.navigate("request_contact_permission_screen")
        compose.runUntil(what = "contacts") { compose.shows(name) }
        compose.onAllNodesWithText(name).onFirst().performClick()
        // The detail counts as open once its screen tag, the contact's name and the VIP action all
        // show together.
        compose.runUntil(what = "detail") { compose.onAllNodesWithTag("show_contacts_screen").fetchSemanticsNodes().isNotEmpty() && compose.shows(name) && compose.shows("Set as VIP") }
    }

    /**
     * The label is found by its content description; the tests check its text separately.
     */
    private fun showsFlagsLabel() = compose.onAllNodesWithContentDescription("Flags contact").fetchSemanticsNodes().isNotEmpty()

    @Test
    fun detailListsNumbersAndEmailsWithTheirTypesAndTheRecentMessages() {
        agreeToTerms()
        StandInContactsProvider.install(Person(1, "Anna Berg", listOf("+4915111111111" to Phone.TYPE_MOBILE, "+4930222222" to Phone.TYPE_WORK),
            listOf("anna@example.com" to Email.TYPE_HOME, "anna@work.example" to Email.TYPE_WORK)))
        // The phone's dialer, which the call link opens.
        val dialer = ComponentName("com.android.dialer", "com.android.dialer.Dial")
        // A dialer activity with a tel VIEW filter is registered, so the call link has an activity
        // to resolve to.
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(dialer)
            addIntentFilterForActivity(dialer, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("tel") })
        }
        val capture = Capture()
        // Posted under the contact's name as sender; awaitStored(1) waits until that one message
        // is stored.
        capture.post("com.whatsapp", "Bring the charts please", sender = "Anna Berg")
        capture.awaitStored(1)
        host.launch().use {
            compose.awaitTimeline()
            openDetail("Anna Berg")

            // Recent messages follow the contact's own record in the app, which marking it VIP makes;
            // they are found by the contact's name.
            assertTrue(!compose.shows("Recent messages"))
            compose.onAllNodesWithText("Set as VIP").onFirst().performClick()
            compose.runUntil(what = "recent message") { compose.shows("VIP contact") && compose.shows("Recent messages") && compose.shows("Bring the charts please") }

            // The quick links: call, two messengers and email; each opens its menu of entries.
            val links = compose.onAllNodes(hasClickAction() and hasContentDescriptionExactly(""))
            // Counted once. The call link is fourth from the end, ahead of the two messengers and
            // the email link, which comes last.
            val count = links.fetchSemanticsNodes().size
            links[count - 4].performClick()
            // Each entry shows its type constant, then the number.
            compose.runUntil(what = "numbers") { compose.shows("${Phone.TYPE_MOBILE} +4915111111111") && compose.shows("${Phone.TYPE_WORK} +4930222222") }
            compose.onAllNodesWithText("${Phone.TYPE_MOBILE} +4915111111111").onFirst().performClick()
            // The clickable nodes are read again, and the last one, the email link, is clicked.
            compose.onAllNodes(hasClickAction() and hasContentDescriptionExactly("")).let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
            compose.runUntil(what = "emails") { compose.shows("${Email.TYPE_HOME} anna@example.com") }
            // The second address picked leaves the number picked for calls.
            compose.onAllNodesWithText("${Email.TYPE_WORK} anna@work.example").onFirst().performClick()
            repeat(2) { links[count - 4].performClick() }
            // The dialed URI must carry the mobile number picked first, which the email pick left
            // unchanged.
            assertEquals("tel:+4915111111111", shadowOf(app).nextStartedActivity?.dataString)
        }
    }

    @Test
    fun onlyAContactOnFlagsCarriesTheFlagsLabel() {
        // Registers the app's user and a second user whose identifier matches one of the two
        // contacts' numbers.
        registerApp(host.flags, "004915112345678")
        RemoteUser(host.flags, "004915144444444")
        chooseApps("com.whatsapp")
        StandInContactsProvider.install(
            Person(3, "Clara Ostmann", listOf("+4915133333333" to Phone.TYPE_MOBILE)),
            Person(4, "Dieter Vogel", listOf("+4915144444444" to Phone.TYPE_MOBILE)),
        )
        host.launch().use {
            compose.awaitTimeline()
            openDetail("Dieter Vogel")
            // The contact whose number belongs to the server user shows the label and its text.
            compose.runUntil(what = "flags label") { showsFlagsLabel() && compose.shows("Flags") }
            openDetail("Clara Ostmann")
            // The other contact, whose number has no account, shows neither.
            assertTrue(!showsFlagsLabel() && !compose.shows("Flags"))
        }
    }
}
