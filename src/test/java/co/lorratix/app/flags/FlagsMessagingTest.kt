/*
 * Exercises the flags messaging paths: live receive, a yes/no flag and its answer in the thread, a
 * first message from the contacts overview, a draft kept when there is no account, and an
 * invitation. annaWithTheApp registers the app's user and a second user and puts that user's
 * number in the contacts. pickAnna waits for the flags connection before choosing that contact in
 * the picker. Outgoing messages are checked at the flags server AppHost provides, while incoming
 * ones are posted there by a RemoteUser and awaited on screen.
 */
package co.lorratix.app.flags

import co.lorratix.app.runUntil
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.Manifest
import android.app.Application
import android.provider.ContactsContract.CommonDataKinds.Phone
import co.lorratix.app.people.Person
import co.lorratix.app.people.StandInContactsProvider
import org.robolectric.Shadows.shadowOf
import androidx.test.core.app.ApplicationProvider
import co.lorratix.app.AppHost
import co.lorratix.app.shared2.WithFlags
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Live receive, the flags timeline, composing a flag, inviting a contact; a first message from the contacts overview. */
@RunWith(RobolectricTestRunner::class)
class FlagsMessagingTest {
    private val host = AppHost()
    private val compose = createEmptyComposeRule()

    /**
     * The host rule is outermost, so the server and app outlive the Compose rule on both ends.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    private val me = "004915112345678"
    private val friend = "004915187654321"


    /**
     * An empty node list is a plain false rather than a failure, so this works as a polling
     * condition.
     */
    private fun hasTag(tag: String) = compose.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty()

    private fun hasText(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /** Registers the app's user and puts Anna Berg, who has the app too, in the contacts. */
    private fun annaWithTheApp(): RemoteUser {
        registerApp(host.flags, me)
        val other = RemoteUser(host.flags, friend)
        // Contacts permission comes before the contact is installed, so the app may read it.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.READ_CONTACTS)
        StandInContactsProvider.install(Person(1, "Anna Berg", listOf(friend to Phone.TYPE_MOBILE)))
        return other
    }

    /** Once the flags connection is up, picks Anna Berg in the flags contacts picker. */
    private fun pickAnna() {
        // Runs the queued services, then waits until the app's number has exactly one listener.
        // Only after that is the contact chosen, so later replies can arrive live.
        compose.runUntil(what = "flags connection") { runStartedServices(); host.flags.listeners(me) == 1 }
        compose.runUntil(what = "the contact in the picker") { hasText("Anna Berg") }
        // Clicked through semantics rather than a touch gesture, so it works even where the row
        // has no drawn size.
        compose.onNodeWithText("Anna Berg").performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun aMessageFromAnotherNumberArrivesLiveInTheFlagsTimeline() {
        registerApp(host.flags, me)
        val other = RemoteUser(host.flags, friend)
        host.launch("flags_timeline_screen").use {
            compose.runUntil(what = "flags connection") { runStartedServices(); host.flags.listeners(me) == 1 }
            // "statement" is the message type, and the content is plain text.
            other.send(me, "statement", "Running ten minutes late")
            compose.runUntil(what = "message in the flags timeline") { hasText("Running ten minutes late") }
        }
    }

    @Test
    fun aYesNoFlagIsSentToTheContactAndTheAnswerComesBack() {
        val other = annaWithTheApp()
        // A new flag with no recipient opens the contact picker, which hands the chosen contact back to the form.
        host.launch("new_flags_message_screen").use {
            pickAnna()
            compose.runUntil(what = "new flag form") { hasText("Yes/No") }
            compose.onNodeWithText("Yes/No").performClick()
            compose.onNodeWithTag("flags_new_message_form_message_input").performTextInput("Shall I bring the tandem?")
            // Scrolled into view first, since a touch click needs the button on screen.
            compose.onNodeWithTag("flags_new_message_form_send_button").performScrollTo().performClick()
            // Waits for the "yes_no" type in particular, which the Yes/No choice is expected to
            // send.
            compose.runUntil(what = "yes/no flag at the server") { host.flags.messages().any { it.messageType == "yes_no" } }
        }
        val question = host.flags.messages().single()
        // The question is stored as the typed text itself, not wrapped in a payload.
        assertEquals(listOf(me, friend, "Shall I bring the tandem?"), listOf(question.sender, question.recipient, question.content))
        // Passing the question's threadId places the answer in the same thread at the server.
        other.send(me, "statement", "Sure, see you at eight", question.threadId)
        // The answer joins the question's thread (what the thread view loads), listed once in the flags timeline.
        val thread = EntryPointAccessors.fromApplication(ApplicationProvider.getApplicationContext<Application>(), WithFlags.DepsProviderEntryPoint::class.java)
            .flagsUseCases().loadThread(question.threadId)
        // Each poll blocks on the thread flow's first value and looks for the answer's text among
        // its notifications.
        compose.runUntil(what = "answer in the thread") { runBlocking { thread.first() }.any { it.notification.flagsMessagePayload == "Sure, see you at eight" } }
        host.launch("flags_timeline_screen").use {
            compose.runUntil(what = "thread in the flags timeline") { hasText("Shall I bring the tandem?") }
            // The thread screen the timeline opens shows the question and the answer.
            compose.onAllNodesWithText("Shall I bring the tandem?", substring = true)[0].performSemanticsAction(SemanticsActions.OnClick)
            compose.runUntil(what = "answer in the thread screen") { hasText("Sure, see you at eight") }
        }
    }

    @Test
    fun aContactWithoutAThreadGetsAFirstMessageFromTheDetail() {
        annaWithTheApp()
        // Without a route back, the picked contact opens in the message detail with a placeholder thread.
        host.launch("flags_contacts_overview_screen").use {
            pickAnna()
            compose.runUntil(what = "placeholder thread") { hasText("Start a conversation") }
            compose.onNodeWithTag("response_text_field").performTextInput("Meet at the lake at six")
            // The send control has no tag of its own, so it is found as the clickable node beside
            // the tagged text field.
            compose.onNode(hasClickAction() and hasAnySibling(hasTestTag("response_text_field"))).performClick()
            compose.runUntil(what = "first message at the server") { host.flags.messages().isNotEmpty() }
            compose.runUntil(what = "first message in the detail") { hasText("Meet at the lake at six") }
        }
        val first = host.flags.messages().single()
        // invite is false here, which sets a normal first message apart from the invitation
        // checked in the last test.
        assertEquals(listOf(me, friend, "statement", "Meet at the lake at six", false), listOf(first.sender, first.recipient, first.messageType, first.content, first.invite))
    }

    @Test
    fun withoutAnAccountTheFlagIsKeptAsADraft() {
        // Filled inside onActivity during the first launch and used in the second launch's route.
        var draft = ""
        // There is no registerApp call here, so the app has no flags account when it sends.
        host.launch("new_flags_message_screen?recipientPhoneNumber=$friend").use { scenario ->
            compose.runUntil(what = "new flag form") { hasTag("flags_new_message_form_message_input") }
            compose.onNodeWithText("Yes/No").performClick()
            compose.onNodeWithTag("flags_new_message_form_message_input").performTextInput("Home in ten?")
            compose.onNodeWithTag("flags_new_message_form_send_button").performScrollTo().performClick()
            compose.runUntil(what = "no-account dialog") { hasTag("flags_new_message_screen_no_account_dialog") }
            // The !! fails the test if no draft was stored in the preferences.
            scenario.onActivity { draft = it.preferencesManager.noAccountMessageDraft!! }
            // Nothing may reach the server without an account.
            assertTrue(host.flags.messages().isEmpty())
        }
        // The splash router hands the draft back to the form, which shows it as the same kind of flag.
        host.launch("new_flags_message_screen?messageDraft=$draft").use {
            // The "No" option showing is what marks the restored flag as the yes/no kind.
            compose.runUntil(what = "restored yes/no flag") { hasText("Home in ten?") && compose.onAllNodesWithText("No").fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun anInvitationGoesToTheContactsNumber() {
        // Only the app's user is registered; the recipient has no account at the server.
        registerApp(host.flags, me)
        host.launch("invite_contact_screen?recipientPhoneNumber=$friend").use {
            compose.runUntil(what = "invitation form") { hasTag("flags_invite_form_message_input") }
            compose.onNodeWithTag("flags_invite_form_message_input").performTextInput("Join me on Flags")
            compose.onNodeWithTag("flags_invite_form_send_button").performClick()
            compose.runUntil(what = "invitation at the server") { host.flags.messages().isNotEmpty() }
        }
        val invitation = host.flags.messages().single()
        // invite is true, marking the message as an invitation rather than a normal flag.
        assertEquals(listOf(me, friend, "Join me on Flags", true), listOf(invitation.sender, invitation.recipient, invitation.content, invitation.invite))
    }
}
