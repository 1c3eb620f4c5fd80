/*
 * Drives the voice assistant from the recognizer to spoken output. Each test stores chat
 * notifications in the app's own stores and opens MainActivity at a route through AppHost. It
 * sends PushToTalk to AppFrameViewModel, feeds the shadow SpeechRecognizer a result, and reads
 * what the shadow TextToSpeech spoke or what the stores now hold. device() runs before each test
 * to prepare permissions, the recognition service, the entitlement and the onboarding state. Only
 * open() sets scenario, which say() and close() use, so every test calls open(). settle() is the
 * pause after each step that lets looper tasks, Compose and background writes catch up.
 */
package co.lorratix.app.voice

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import android.app.Person
import android.app.RemoteInput
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.UserHandle
import android.service.notification.StatusBarNotification
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.room.Room
import co.lorratix.app.AppHost
import co.lorratix.app.R
import co.lorratix.app.runUntil
import co.lorratix.app.shows
import co.lorratix.app.core.di.WithPreferencesManager
import co.lorratix.app.features.legal.data.database.AgreementDatabase
import co.lorratix.app.features.legal.data.model.Agreement
import co.lorratix.app.features.legal.data.repository.AgreementRepository
import co.lorratix.app.shared.MainActivity
import co.lorratix.app.shared.core.components.app_frame.AppFrameEvent
import co.lorratix.app.shared.core.components.app_frame.AppFrameViewModel
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithRelationBuilder
import co.lorratix.app.shared2.WithInputs
import co.lorratix.app.shared2.WithMemos
import co.lorratix.app.shared2.WithSystemNotifications
import com.qonversion.android.sdk.Qonversion
import dagger.hilt.android.EntryPointAccessors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowTextToSpeech

/**
 * Push-to-talk from the app frame: words reach the app through the SpeechRecognizer, the matched
 * script is spoken through TextToSpeech.
 */
@RunWith(RobolectricTestRunner::class)
class VoiceCommandsTest {
    private val host = AppHost()
    private val compose = createEmptyComposeRule()

    /**
     * The host wraps the compose rule, so the host is set up before Compose looks for an activity.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun device() {
        // Granted up front so listening is not held back by a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The device's speech recognition service.
        val service = ComponentName("com.google.android.tts", "com.google.android.tts.RecognitionService")
        // SpeechRecognizer only counts recognition as available when some service handles
        // RecognitionService.SERVICE_INTERFACE, so a service is registered together with that
        // filter.
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        // Set before launch, so any entitlement check during startup already sees "full_access"
        // granted.
        Qonversion.sharedInstance.setEntitlementForTesting("full_access", true)
        // Onboarding done: terms agreed and the messenger chosen on packages_screen.
        EntryPointAccessors.fromApplication(app, WithPreferencesManager.DepsProviderEntryPoint::class.java)
            .preferencesManager().enabledPackages = setOf(WHATSAPP)
        // The agreement is written under the app's own database name, so the app's DAO later reads
        // the same file; the builder is closed to release it.
        runBlocking {
            val db = Room.databaseBuilder(app, AgreementDatabase::class.java, AgreementDatabase.DATABASE_NAME).build()
            AgreementRepository(db.agreementDao()).insertAgreement(Agreement(agreedTermsAndConditions = true, agreedPrivacyPolicy = true))
            db.close()
        }
    }

    @After
    fun close() = scenario.close()

    /**
     * Fifteen rounds, each advancing the main looper by 100 ms, waiting for Compose and sleeping
     * 10 ms of real time for work on other threads: about 1.5 s of looper time in all.
     */
    private fun settle() = repeat(15) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        compose.waitForIdle()
        Thread.sleep(10)
    }

    private fun open(route: String) {
        // The app creates its TextToSpeech during launch, so onInit below reaches the app's own
        // engine only after settle().
        scenario = host.launch(route)
        settle()
        // The engine reports it is ready, as the system's TTS service does.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
    }

    /**
     * The list grows over the whole test, so indices count from the first utterance after open(),
     * and last() is the newest.
     */
    private fun spoken(): List<String> = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).spokenTextList

    /** Presses push-to-talk and lets the recognizer hear [words]. */
    private fun say(words: String) {
        // Sends the event straight to the frame's view model, just as the button would.
        scenario.onActivity { ViewModelProvider(it)[AppFrameViewModel::class.java].onEvent(AppFrameEvent.PushToTalk) }
        // Lets the app create and start its recognizer before answer() takes the latest one.
        settle()
        answer(words)
    }

    /** The recognizer hears [words] while the app listens. */
    private fun answer(words: String) {
        // A single candidate, so the app has exactly the given words to match.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(
            Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(words)) }
        )
        settle()
    }

    /** A chat message as the messenger posts it, parsed as the capture service parses it and stored as NotificationPublisher stores it. */
    private fun receive(sender: String, text: String, id: Int) = runBlocking {
        // The id as request code keeps each chat's PendingIntent distinct. It is mutable so the
        // system can fill in the reply text, and its package is the app's own, so the test's
        // receiver gets it.
        val reply = PendingIntent.getBroadcast(app, id, Intent(REPLY).setPackage(app.packageName), PendingIntent.FLAG_MUTABLE)
        // Key and URI come from the id; for id 1 the key is "1".
        val person = Person.Builder().setName(sender).setUri("tel:+4917000000$id").setKey("$id").build()
        val notification = Notification.Builder(app, "chats")
            .setSmallIcon(android.R.drawable.sym_def_app_icon)
            .setContentTitle(sender)
            .setContentText(text)
            .setShortcutId(sender)
            .setStyle(
                Notification.MessagingStyle(Person.Builder().setName("Me").build())
                    .addMessage(Notification.MessagingStyle.Message(text, System.currentTimeMillis(), person))
            )
            .addAction(
                Notification.Action.Builder(null, "Reply", reply)
                    .addRemoteInput(RemoteInput.Builder("reply").build()).build()
            ).build()
        // Posted under the messenger's package, the one device() enabled, so the app treats it as
        // a chat from that messenger.
        val sbn = StatusBarNotification(
            WHATSAPP, WHATSAPP, id, null, 0, 0, 0, notification, UserHandle.getUserHandleForUid(0), System.currentTimeMillis()
        )
        val inputs = EntryPointAccessors.fromApplication(app, WithInputs.DepsProviderEntryPoint::class.java).inputUseCases()
        val system = EntryPointAccessors.fromApplication(app, WithSystemNotifications.DepsProviderEntryPoint::class.java)
            .systemNotificationUseCases()
        val item = NotificationWithRelationBuilder().setContext(app).setInputUseCases(inputs).setStatusBarNotification(sbn).build()
        // Both stores are written off the main thread, and runBlocking waits until the writes are
        // done.
        withContext(Dispatchers.IO) {
            inputs.addNotification(item)
            system.addSystemNotification(sbn)
        }
        // The status bar key is how the tests later find the stored notification.
        sbn.key
    }

    private fun inputs() = EntryPointAccessors.fromApplication(app, WithInputs.DepsProviderEntryPoint::class.java).inputUseCases()

    /**
     * Fails the test if the key was never stored or has no id yet.
     */
    private fun notificationId(key: String) = runBlocking(Dispatchers.IO) { inputs().getNotificationByKey(key)!!.notificationId!! }

    private fun markRead(key: String) = runBlocking(Dispatchers.IO) {
        // Marks the stored row read through the same use cases the app reads from.
        inputs().markNotificationRead(inputs().getNotification(notificationId(key)).first()!!, true)
    }

    /** Anna's message came first, Ben's is the newest; the timeline lists Ben's first. */
    private fun twoChats() = listOf(receive("Anna Lopez", "Running late", 1), receive("Ben Stone", "See you at eight", 2))

    @Test
    fun readMyUnreadMessagesSpeaksOnlyTheUnreadOnes() {
        markRead(twoChats()[0])
        open("timeline_screen")
        // Waiting for the read message first shows the timeline was unfiltered before the command.
        compose.runUntil(what = "the read message listed") { compose.shows("Running late") }

        say("read my unread messages")

        assertEquals(1, spoken().size)
        // The time between the sender and the text is left open with ".*".
        assertTrue(spoken()[0], spoken()[0].matches(Regex("first message from Ben Stone, .*: See you at eight")))
        // The hub timeline then lists only the unread ones.
        compose.runUntil(what = "the read message hidden") { !compose.shows("Running late") }
        assertTrue(compose.shows("See you at eight"))
    }

    @Test
    fun yesToReadOnGoesOnWithTheNextUnreadMessagesOnly() {
        markRead(receive("Anna Lopez", "Running late", 1))
        (2..7).forEach { receive("Ben Stone", "Unread $it", it) }
        open("timeline_screen")
        compose.runUntil(what = "the newest message listed") { compose.shows("Unread 7") }

        say("read my unread messages")
        // After "yes" the reading goes on down the unread list, so the last utterance reaches the
        // oldest unread message, "Unread 2".
        answer("yes")

        assertTrue(spoken().last(), spoken().last().endsWith("Unread 2"))
        // The list goes on with the unread ones too: the read message is not among them.
        val list = compose.onNodeWithTag("timeline_item_list")
        list.performScrollToNode(hasText("Unread 2"))
        // performScrollToNode throws when no item matches, so a failure means the read message is
        // not in the list.
        assertTrue(runCatching { list.performScrollToNode(hasText("Running late")) }.isFailure)
    }

    @Test
    fun parkThisOnAMessagesDetailParksThatMessage() {
        // Anna's notification id, taken from her status bar key.
        val id = notificationId(twoChats()[0])
        open("show_timeline_item_screen?notificationId=$id")
        compose.runUntil(what = "the message shown") { compose.shows("Running late") }

        say("park this")

        // Polls the stored row until it is parked; the command's write happens off the main
        // thread.
        compose.runUntil(what = "parked") { runBlocking(Dispatchers.IO) { inputs().getNotification(id).first()!!.notification.isParked } }
    }

    @Test
    fun unparkTheFirstMessageOnTheParkedListReleasesIt() {
        val id = notificationId(twoChats()[0])
        // Parked directly in storage before launch, so the parked list shows it from the start.
        runBlocking(Dispatchers.IO) { inputs().parkNotification(inputs().getNotification(id).first()!!.notification, true) }
        open("parking_items_screen")
        compose.runUntil(what = "the parked message listed") { compose.shows("Running late") }

        say("unpark the first message")

        compose.runUntil(what = "unparked") { runBlocking(Dispatchers.IO) { !inputs().getNotification(id).first()!!.notification.isParked } }
    }

    @Test
    fun aMessageIsReadByPositionAndBySender() {
        twoChats()
        // An empty route opens the activity at its default screen.
        open("")

        say("read the second message")
        // Ben's message is newest and listed first, so the second message is Anna's.
        assertTrue(spoken()[0], spoken()[0].matches(Regex("second message from Anna Lopez, .*: Running late")))
        assertEquals("Do you want to reply?", spoken()[1])

        say("read Ben's message")
        // Index 2, because the first read spoke the message and the reply question.
        assertTrue(spoken()[2], spoken()[2].matches(Regex("first message from Ben Stone, .*: See you at eight")))
    }

    @Test
    fun aDictatedReplyIsSentThroughTheMessengersReplyAction() {
        twoChats()
        val replies = mutableListOf<String?>()
        // Collects the "reply" result of each broadcast the reply PendingIntent sends; exported
        // registration is required for receivers registered on recent API levels.
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                replies += RemoteInput.getResultsFromIntent(intent)?.getCharSequence("reply")?.toString()
            }
        }, IntentFilter(REPLY), Context.RECEIVER_EXPORTED)
        open("")

        say("read the first message")
        // In order: "yes" to replying, the dictated text, then "yes" to sending.
        answer("yes")
        answer("I am on my way")
        answer("yes")

        // drop(1) skips the read message itself, whose time varies.
        assertEquals(
            listOf("Do you want to reply?", "What is your reply?", "Your reply is:", "I am on my way", "Shall I send it?", "Your reply has been sent."),
            spoken().drop(1)
        )
        // Exactly one broadcast, carrying the dictated text unchanged.
        assertEquals(listOf("I am on my way"), replies)
    }

    @Test
    fun newNoteAsksForTheTextAndSavesTheMemo() {
        open("")

        say("new note")
        answer("buy milk")

        // The matched command and the note screen it opens each start the question.
        assertEquals("Your note has been saved.", spoken().last())
        val memos = EntryPointAccessors.fromApplication(app, WithMemos.DepsProviderEntryPoint::class.java).memoUseCase()
        // Exactly one memo, holding the dictated text as it was heard.
        assertEquals(listOf("buy milk"), runBlocking { memos.getNotesUseCase().first() }.map { it.text })
    }

    @Test
    fun cancelEndsTheDialog() {
        twoChats()
        open("")

        say("read the first message")
        // Heard while the reply question is open.
        answer("stop the conversation")

        // Nothing more is said and the widget screen shows; the question is no longer open.
        assertEquals("Do you want to reply?", spoken().last())
        compose.onNodeWithTag("widget_screen").assertExists()
        // With the dialog ended, "yes" is a fresh command that matches nothing.
        say("yes")
        assertEquals("Sorry, I did not understand yes.", spoken().last())
    }

    @Test
    fun aPhraseThatMatchesNothingGetsTheFallbackAnswer() {
        open("")

        say("how is the weather")

        // The whole list: the fallback is the only thing said.
        assertEquals(listOf("Sorry, I did not understand how is the weather."), spoken())
    }

    @Test
    fun theReadOutButtonSpeaksTheTimeline() {
        twoChats()
        open("")

        // The read-out button goes through the same frame view model, but no recognizer is
        // involved.
        scenario.onActivity { ViewModelProvider(it)[AppFrameViewModel::class.java].onEvent(AppFrameEvent.ReadOutButtonClicked) }
        settle()

        // Two chats give two utterances, newest first.
        assertEquals(2, spoken().size)
        assertTrue(spoken()[0], spoken()[0].matches(Regex("first message from Ben Stone, .*: See you at eight")))
        assertTrue(spoken()[1], spoken()[1].matches(Regex("second message from Anna Lopez, .*: Running late")))
    }

    @Test
    fun theVoiceHelpShowsPhrasesTheAssistantUnderstands() {
        open("commands_help")

        val phrases = listOf(
            R.string.voice_commands_help_example1_headline,
            R.string.voice_commands_help_example2_headline,
            R.string.voice_commands_help_example3_headline
        ).map { app.getString(it) }
        phrases.forEach { compose.onNodeWithText(it).assertExists() }
        // The headlines are quoted, so the quote characters are stripped before each phrase is
        // spoken.
        phrases.map { it.trim('"') }.forEach { phrase ->
            say(phrase)
            // spoken() holds every utterance so far, so each round also checks the earlier phrases
            // again.
            assertFalse(phrase, spoken().any { it.startsWith("Sorry, I did not understand") })
        }
    }

    companion object {
        /**
         * The package both enabled in preferences and used for every posted notification.
         */
        const val WHATSAPP = "com.whatsapp"
        /**
         * Shared by each reply PendingIntent and the test's receiver filter.
         */
        const val REPLY = "test.whatsapp.REPLY"
    }
}
