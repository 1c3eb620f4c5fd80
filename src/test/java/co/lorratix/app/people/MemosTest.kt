/*
 * Tests the memo features end to end: creating, editing, reading aloud and deleting notes on the
 * note screen, and scheduling and firing a reminder. Each test launches the app through AppHost
 * and moves to a route with navigate. It drives the screen through semantics nodes, then checks
 * two sides: what the memo use cases return from the Hilt entry point, and what Robolectric's
 * shadows of text-to-speech, alarms and notifications recorded. The phone-sized qualifiers keep
 * the note input and its send icon on screen. setUp stores the terms agreement and an app choice
 * before each launch.
 */
package co.lorratix.app.people

import co.lorratix.app.shows
import co.lorratix.app.awaitTimeline
import co.lorratix.app.runUntil
import co.lorratix.app.agreeToTerms
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import co.lorratix.app.AppHost
import co.lorratix.app.shared.core.AppState
import co.lorratix.app.shared.core.components.app_frame.AppFrameEvent
import co.lorratix.app.shared.core.components.app_frame.AppFrameViewModel
import co.lorratix.app.shared.features.memos.domain.use_case.inputs.MemoUseCases
import co.lorratix.app.shared2.WithMemos
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowTextToSpeech

/** Notes on note_details_screen, reminders on reminder_details_screen and their alarm. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: the quick links and the note input fit on it
class MemosTest {
    private val host = AppHost()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so the entry point is looked up again at each use, after the app has started.
     */
    private val memos: MemoUseCases get() = EntryPointAccessors.fromApplication(app, WithMemos.DepsProviderEntryPoint::class.java).memoUseCase()

    @Before
    fun setUp() {
        agreeToTerms()
        chooseApps()
    }

    /**
     * Takes only the first emission of the notes flow, so each call is a fresh snapshot of the
     * stored notes.
     */
    private fun notes() = runBlocking { memos.getNotesUseCase().first() }
    /**
     * Empty when the NavController has no current destination, so startsWith checks on it simply
     * fail.
     */
    private fun route() = AppState.current.navController.currentDestination?.route.orEmpty()
    /**
     * onNode expects exactly one text field on screen.
     */
    private fun input() = compose.onNode(hasSetTextAction())

    /**
     * The send icon beside the input (an image without text or description): the clickable after
     * the input. It is clicked through its semantics action, as the app frame's bottom bar and
     * snackbar lie over the input row on this screen.
     */
    private fun sendIcon(): SemanticsNodeInteraction {
        val clickables = compose.onAllNodes(hasClickAction())
        // If no node carries SetText, indexOfFirst gives -1 and the first clickable is returned.
        // For example, with clickables [menu, input, send], the input is at 1 and the send icon at
        // 2.
        val index = clickables.fetchSemanticsNodes().indexOfFirst { SemanticsActions.SetText in it.config }
        return clickables[index + 1]
    }

    @Test
    fun notesAreCreatedEditedReadAloudAndDeletedAndABlankNoteIsNotSaved() {
        host.launch().use { scenario ->
            compose.awaitTimeline()
            compose.navigate("note_details_screen")
            compose.runUntil(what = "empty notes") { compose.shows("No notes yet") }

            // A blank field: the first-note button only puts the cursor in the input, and the send
            // icon stays disabled for whitespace.
            compose.onAllNodesWithText("CREATE YOUR FIRST NOTE").onFirst().performClick()
            compose.runUntil(what = "input focused") { compose.onAllNodes(hasSetTextAction() and isFocused()).fetchSemanticsNodes().isNotEmpty() }
            // Whitespace only: the note stays unsaved and the send icon disabled.
            input().performTextInput("   ")
            sendIcon().assertIsNotEnabled()
            assertTrue(notes().isEmpty())

            input().performTextReplacement("Buy milk")
            sendIcon().performSemanticsAction(SemanticsActions.OnClick)
            // The list must hold exactly one note with the typed text, so an extra blank note
            // would also fail.
            compose.runUntil(what = "note stored") { notes().map { it.text } == listOf("Buy milk") }
            // Saving a new note leaves the note screen for the dashboard, where the snackbar
            // confirms it.
            compose.runUntil(what = "back on the dashboard") { route().startsWith("widget_screen") && compose.shows("Note created") }

            // Edit: picking the note loads it into the input; sending replaces its text.
            compose.navigate("note_details_screen")
            compose.runUntil(what = "note listed") { compose.shows("Buy milk") }
            // onFirst, as the same text can appear in more than one node.
            compose.onAllNodesWithText("Buy milk").onFirst().performClick()
            compose.runUntil(what = "note in the input") { compose.onAllNodes(hasSetTextAction() and hasText("Buy milk")).fetchSemanticsNodes().isNotEmpty() }
            input().performTextReplacement("Buy oat milk")
            sendIcon().performSemanticsAction(SemanticsActions.OnClick)
            // Editing must replace the note in place, leaving one note and not two.
            compose.runUntil(what = "note edited") { notes().map { it.text } == listOf("Buy oat milk") && compose.shows("Buy oat milk") }

            // Read aloud from the app frame's read-out button.
            shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
            // ViewModelProvider on the activity returns the activity-scoped frame view model that
            // the screen uses, so the event reaches the same instance.
            scenario.onActivity { ViewModelProvider(it)[AppFrameViewModel::class.java].onEvent(AppFrameEvent.ReadOutButtonClicked) }
            compose.runUntil(what = "note read out") {
                // The spoken text carries a prefix before the note's text.
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).spokenTextList.contains("Your note: Buy oat milk")
            }

            compose.onAllNodesWithText("Buy oat milk").onFirst().performClick()
            compose.runUntil(what = "delete offered") { compose.shows("DELETE") }
            compose.onAllNodesWithText("DELETE").onFirst().performClick()
            // Deleting the only note must empty the store and bring back the empty-list message.
            compose.runUntil(what = "note deleted") { notes().isEmpty() && compose.shows("No notes yet") }
        }
    }

    @Test
    fun aReminderIsScheduledForItsTimeAndFiringPostsItsNotification() {
        // Static shadow setting, so the app finds exact alarms allowed when it schedules.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        host.launch().use {
            compose.awaitTimeline()
            // navigate compares only the part before "?", so the memoType argument does not affect
            // the route check.
            compose.navigate("reminder_details_screen?memoType=0")
            compose.runUntil(what = "reminder input") { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            input().performTextInput("Call the garage")
            compose.runUntil(what = "next") { compose.shows("NEXT") }
            compose.onAllNodesWithText("NEXT").onFirst().performClick()
            // Step two offers the time; the specific-time page starts five minutes from now.
            compose.runUntil(what = "time step") { compose.shows("CREATE") }
            // Taken before CREATE is clicked, so the measured delay can only be at most the real
            // delay.
            val before = SystemClock.elapsedRealtime()
            compose.onAllNodesWithText("CREATE").onFirst().performClick()
            compose.runUntil(what = "reminder stored") { runBlocking { memos.getRemindersUseCase().first() }.map { it.title } == listOf("Call the garage") }

            val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
            compose.runUntil(what = "alarm") { alarms.scheduledAlarms.isNotEmpty() }
            // single() also fails if the reminder scheduled more than one alarm.
            val alarm = alarms.scheduledAlarms.single()
            assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type)
            // Due in about five minutes (the time picker keeps whole minutes).
            assertTrue("${alarm.triggerAtMs - before}", alarm.triggerAtMs - before in 4 * 60_000L..5 * 60_000L + 1_000L)

            // Delivers the alarm's pending intent as the system would at its time.
            alarms.fireAlarm(alarm)
            val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
            compose.runUntil(what = "reminder notification") { notifications.allNotifications.any { it.channelId == "lorratix_reminders_channel" } }
            val posted = notifications.allNotifications.single { it.channelId == "lorratix_reminders_channel" }
            // The notification's text must be the reminder's title.
            assertEquals("Call the garage", posted.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString())
        }
    }
}
