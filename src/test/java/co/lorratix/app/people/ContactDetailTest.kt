package co.lorratix.app.people

import co.lorratix.app.shows
import co.lorratix.app.awaitTimeline
import co.lorratix.app.runUntil
import co.lorratix.app.agreeToTerms
import android.Manifest
import android.app.Application
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescriptionExactly
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import co.lorratix.app.AppHost
import co.lorratix.app.feed.Capture
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** Job 36: a contact's detail with its numbers and emails (and their types) and its recent messages. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: the quick links and the note input fit on it
class ContactDetailTest {
    private val host = AppHost()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        agreeToTerms()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        StandInContactsProvider.installAnnaAndBernd()
    }


    @Test
    fun detailListsNumbersAndEmailsWithTheirTypesAndTheRecentMessages() {
        val capture = Capture()
        capture.post("com.whatsapp", "Bring the charts please", sender = "Anna Berg")
        capture.awaitStored(1)
        host.launch().use {
            compose.awaitTimeline()
            compose.navigate("request_contact_permission_screen")
            compose.runUntil(what = "contacts") { compose.shows("Anna Berg") }
            compose.onAllNodesWithText("Anna Berg").onFirst().performClick()
            compose.runUntil(what = "detail") { compose.onAllNodesWithTag("show_contacts_screen").fetchSemanticsNodes().isNotEmpty() && compose.shows("Anna Berg") }

            // Recent messages follow the contact's own record in the app, which marking it VIP makes;
            // they are found by the contact's name.
            assertTrue(!compose.shows("Recent messages"))
            compose.onAllNodesWithText("Set as VIP").onFirst().performClick()
            compose.runUntil(what = "recent message") { compose.shows("VIP contact") && compose.shows("Recent messages") && compose.shows("Bring the charts please") }

            // The quick links: call, two messengers and email; each opens its menu of entries.
            val links = compose.onAllNodes(hasClickAction() and hasContentDescriptionExactly(""))
            val count = links.fetchSemanticsNodes().size
            links[count - 4].performClick()
            compose.runUntil(what = "numbers") { compose.shows("${Phone.TYPE_MOBILE} +4915111111111") && compose.shows("${Phone.TYPE_WORK} +4930222222") }
            compose.onAllNodesWithText("${Phone.TYPE_MOBILE} +4915111111111").onFirst().performClick()
            compose.onAllNodes(hasClickAction() and hasContentDescriptionExactly("")).let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
            compose.runUntil(what = "emails") { compose.shows("${Email.TYPE_HOME} anna@example.com") }
        }
    }
}
