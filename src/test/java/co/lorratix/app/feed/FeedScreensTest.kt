package co.lorratix.app.feed

import co.lorratix.app.runUntil
import co.lorratix.app.agreeToTerms
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.provider.ContactsContract
import androidx.lifecycle.ViewModelProvider
import co.lorratix.app.people.StandInContactsProvider
import co.lorratix.app.shared.core.AppState
import co.lorratix.app.shared.features.messages.presentation.item_detail.ItemDetailEvent
import co.lorratix.app.shared.features.messages.presentation.item_detail.ItemDetailViewModel
import org.junit.Assert.assertNull
import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.os.PowerManager
import android.provider.Settings
import android.speech.tts.TextToSpeech
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import androidx.work.WorkManager
import co.lorratix.app.AppHost
import co.lorratix.app.features.digest.presentation.settings.DigestFrequency
import co.lorratix.app.features.messages.domain.model.NotificationState
import co.lorratix.app.shared.features.digest.domain.worker.DigestNotifyScheduler
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithMessagesAndSenders
import co.lorratix.app.shared.service.NotificationCaptureService
import com.qonversion.android.sdk.Qonversion
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

/** The feed's screens over messages captured from the listener. */
@RunWith(RobolectricTestRunner::class)
class FeedScreensTest {
    private val host = AppHost()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    @Before
    fun setUp() {
        agreeToTerms()
        Qonversion.sharedInstance.setEntitlementForTesting("full_access", true)
    }

    private fun captured(vararg texts: String) = Capture().apply {
        texts.forEachIndexed { i, text -> post("com.whatsapp", text, i + 1, sender = "Sender$i") }
        awaitStored(texts.size)
    }

    private fun id(text: String) = stored().first { it.notification.text == text }.notification.notificationId
    private fun state(text: String) = stored().first { it.notification.text == text }.notification.state

    private fun showing(tag: String) = compose.runUntil(what = tag) { compose.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty() }
    private fun showingText(text: String) = compose.runUntil(what = text) {
        compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }
    private val started = mutableSetOf<TextToSpeech>()

    /** What the TextToSpeech engine spoke, after it reported itself ready as the system's engine does. */
    private fun spoken(): List<String> = ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { tts ->
        if (started.add(tts)) shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        shadowOf(tts).spokenTextList
    }.orEmpty()
    private fun dump() = println(compose.onAllNodes(isRoot(), useUnmergedTree = true).printToString(maxDepth = 100))

    @Test
    fun timelineRowsSwipeToParkAndToMarkRead() {
        captured("See you at five", "Call me back")
        host.launch("timeline_screen").use {
            showingText("See you at five")
            compose.onNodeWithTag("message_item_${id("See you at five")}", useUnmergedTree = true).performTouchInput { swipeLeft() }
            compose.runUntil(what = "parked") { state("See you at five") and NotificationState.PARKED.value != 0 }
            compose.onNodeWithTag("message_item_${id("Call me back")}", useUnmergedTree = true).performTouchInput { swipeRight() }
            compose.runUntil(what = "read") { state("Call me back") and NotificationState.READ.value != 0 }
        }
    }

    @Test
    fun parkedUnreadAndSearchListsShowTheirMessages() {
        captured("See you at five", "Call me back")
        runBlocking { inputs.parkNotification(stored().first { it.notification.text == "Call me back" }.notification, true) }
        host.launch("parking_items_screen").use {
            showingText("Call me back")
            assertTrue(compose.onAllNodesWithText("See you at five", substring = true, useUnmergedTree = true).fetchSemanticsNodes().isEmpty())
        }
        host.launch("unread_timeline_screen").use {
            showingText("See you at five")
        }
        // The contact's inputs, as show_contact_screen opens them.
        val contact = (stored().first { it.notification.text == "See you at five" } as NotificationWithMessagesAndSenders)
            .messages.single().message.remoteContactId
        host.launch("search_screen?remoteContactId=$contact").use {
            runCatching { showingText("See you at five") }.onFailure { dump(); throw it }
            assertTrue(compose.onAllNodesWithText("Call me back", substring = true, useUnmergedTree = true).fetchSemanticsNodes().isEmpty())
        }
    }

    @Test
    fun messageDetailShowsTheConversationAndItsSummaryFromTheInsightsServer() {
        val text = "Dinner tonight moved to Friday evening at eight. Friday dinner needs a table booking for six people at the Italian place downtown. Okay thanks."
        captured(text)
        host.launch("timeline_screen").use {
            showing("message_item_${id(text)}")
            compose.onNodeWithTag("message_item_${id(text)}", useUnmergedTree = true).performClick()
            showing("item_detail")
            showingText("Dinner tonight moved")
            compose.onNodeWithContentDescription("Summarize Message").performClick()
            // The summary is read out through TextToSpeech.
            runCatching { compose.runUntil(what = "spoken summary") { spoken().any { "table booking" in it } } }
                .onFailure { println("SPOKEN ${ShadowTextToSpeech.getLastTextToSpeechInstance()} ${spoken()}"); dump(); throw it }
            assertFalse(spoken().first { "table booking" in it }.contains("Okay thanks"))
        }
    }

    @Test
    fun theContactPanelLinksAnUnlinkedSenderToThePickedContact() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        StandInContactsProvider.installAnnaAndBernd()
        captured("See you at five")
        val sender = stored().single().participants.single { !it.isOwner }
        assertNull(sender.systemContact)
        host.launch("show_timeline_item_screen?notificationId=${id("See you at five")}").use { scenario ->
            showingText("See you at five")
            // The sender chosen on the detail opens its contact panel, whose link button runs the picker.
            ViewModelProvider(AppState.current.navController.currentBackStackEntry!!)[ItemDetailViewModel::class.java]
                .onEvent(ItemDetailEvent.ContactSelected(sender))
            val link = app.getString(co.lorratix.app.assets.R.string.gui_label_link_contact_to_device)
            showingText(link)
            compose.onNodeWithText(link).performClick()
            var picker: Intent? = null
            compose.runUntil(what = "contact picker") { scenario.onActivity { picker = shadowOf(it).nextStartedActivityForResult?.intent }; picker != null }
            assertEquals(Intent.ACTION_PICK, picker!!.action)
            val anna = ContactsContract.Contacts.getLookupUri(1, "lookup1")
            scenario.onActivity { shadowOf(it).receiveResult(picker, Activity.RESULT_OK, Intent().setData(anna)) }
            compose.runUntil(what = "linked sender") {
                stored().single().participants.single { !it.isOwner }.systemContact?.androidContactId == anna.toString()
            }
        }
    }

    @Test
    fun choosingTwoAppsOnThePackagesScreenSelectsThemForCapture() {
        // The permissions the screen's chain asks for, as the user granted them in the system.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION)
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NotificationCaptureService::class.java).flattenToString())
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        preferences.enabledPackages = emptySet()
        host.launch("packages_screen?showContinueButton=true").use {
            showing("packages_screen")
            // No app chosen: the onboarding's Continue stays hidden.
            assertTrue(compose.onAllNodesWithText("Continue").fetchSemanticsNodes().isEmpty())
            for (label in listOf("WhatsApp", "Telegram")) {
                compose.onNode(hasScrollAction()).performScrollToNode(hasTestTag("toggle-switch:$label"))
                compose.onNodeWithTag("toggle-switch:$label", useUnmergedTree = true).performClick()
                compose.runUntil(what = label) { preferences.enabledPackages.size == if (label == "WhatsApp") 1 else 2 }
            }
            assertEquals(setOf("com.whatsapp", "org.telegram.messenger"), preferences.enabledPackages)
            compose.runUntil(what = "continue") { compose.onAllNodesWithText("Continue").fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun widgetScreenCountsTheUnreadMessages() {
        captured("See you at five", "Call me back")
        host.launch("widget_screen").use {
            showing("widget_screen")
            // The two captured messages and the flags invitation the app adds for a user without an account.
            val unread = 3
            runCatching { compose.runUntil(what = "unread count") {
                compose.onAllNodesWithText("$unread", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
            } }.onFailure { dump(); throw it }
            compose.onAllNodesWithText("Unread messages", useUnmergedTree = true)[0].assertExists()
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // on the default 320x470 dp the bottom bar lies over the interval button
    fun choosingDigestSchedulesTheWorkerWhoseNotificationReadsTheDigestAloud() {
        captured("See you at five", "Call me back")
        host.launch("digest_settings_screen").use { scenario ->
            showing("digest_settings_screen")
            compose.onNodeWithText("Digest").performClick()
            compose.runUntil(what = "custom frequency") { preferences.digestFrequency == DigestFrequency.CUSTOM }
            // Every 2 hours by default; the menu changes it to 4.
            compose.onNodeWithText("2").performClick()
            compose.runUntil(what = "interval menu") { compose.onAllNodesWithText("4").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("4").performClick()
            compose.runUntil(what = "custom interval") { preferences.digestCustomInterval == 4L }
            // Scheduling happens when MainActivity resumes.
            scenario.moveToState(androidx.lifecycle.Lifecycle.State.STARTED)
            scenario.moveToState(androidx.lifecycle.Lifecycle.State.RESUMED)
        }
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(DigestNotifyScheduler.WORKER_TAG).get()
        assertEquals(1, work.size)
        assertEquals(java.util.concurrent.TimeUnit.HOURS.toMillis(4), work.single().periodicityInfo!!.repeatIntervalMillis)
        // WorkManager runs the periodic worker's first period at once.
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        compose.runUntil(what = "digest notification") { shadowOf(manager).getNotification(-3) != null }
        val posted = shadowOf(manager).getNotification(-3)
        assertEquals("imh_digest_channel", posted.channelId)

        // Tapping it opens the timeline, which reads the stored messages out through TextToSpeech.
        host.launch(shadowOf(posted.contentIntent).savedIntent).use {
            compose.runUntil(what = "spoken digest") { listOf("See you at five", "Call me back").all { text -> spoken().any { text in it } } }
        }
    }
}
