package co.lorratix.app.feed

import co.lorratix.app.runUntil
import android.app.RemoteInput
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.MatrixCursor
import android.net.Uri
import android.provider.Telephony
import android.provider.Telephony.Mms
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import co.lorratix.app.AppHost
import co.lorratix.app.flags.RemoteUser
import co.lorratix.app.flags.registerApp
import co.lorratix.app.flags.runStartedServices
import co.lorratix.app.assets.R
import co.lorratix.app.people.StandInContactsProvider
import co.lorratix.app.people.chooseApps
import co.lorratix.app.features.messages.domain.model.NotificationState
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithMessagesAndSenders
import co.lorratix.app.shared.features.messages.domain.model.notification.getStrategy
import co.lorratix.app.shared.features.messages.domain.strategy.Strategy
import co.lorratix.app.shared.provider.digest.DigestWidgetProvider
import co.lorratix.app.shared.provider.digest.DigestWidgetRemoteViewsService
import co.lorratix.app.shared.receiver.MessageNotificationReceiver
import co.lorratix.app.shared.receiver.SmsReceiver
import co.lorratix.app.shared.service.NotificationHandlerService
import com.google.assistant.appactions.widgets.AppActionsWidgetExtension
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The notification actions' receiver and the digest widget over captured messages. */
@RunWith(RobolectricTestRunner::class)
class FeedComponentsTest {
    @get:Rule
    val host = AppHost()

    @Test
    fun replyFromThePhoneNotificationAnswersThroughTheAppsActionAndMarksRead() {
        val capture = Capture()
        capture.post("com.whatsapp", "Can we meet at noon?", actions = whatsAppActions("wa"))
        val id = capture.awaitStored(1)[0].notification.notificationId!!
        val fired = java.util.Collections.synchronizedList(mutableListOf<Intent>())
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { fired += intent }
        }, IntentFilter().apply { addAction("wa.REPLY"); addAction("wa.READ") }, Context.RECEIVER_EXPORTED)

        // The reply action of the phone notification MessageNotification posts, as the system delivers it.
        val reply = Intent("co.lorratix.app.message.REPLY").putExtra("conversation_id", id)
        RemoteInput.addResultsToIntent(arrayOf(RemoteInput.Builder("reply_input").build()), reply, bundleOf("reply_input" to "Yes, at noon"))
        MessageNotificationReceiver().onReceive(app, reply)

        null.runUntil(what = "mark read action") { fired.any { it.action == "wa.READ" } }
        assertEquals("Yes, at noon", RemoteInput.getResultsFromIntent(fired.first { it.action == "wa.REPLY" })?.getCharSequence("wa_reply"))
        null.runUntil(what = "read state") { stored()[0].notification.state and NotificationState.READ.value != 0 }
    }

    @Test
    fun markAsReadFromThePhoneNotificationOfAnAppWithoutAReadActionStillMarksRead() {
        val capture = Capture()
        capture.post("com.whatsapp", "Lunch at one?", actions = whatsAppActions("wa").take(1).toTypedArray())
        val id = capture.awaitStored(1)[0].notification.notificationId!!
        MessageNotificationReceiver().onReceive(app, Intent("co.lorratix.app.message.MARK_AS_READ").putExtra("conversation_id", id))
        null.runUntil(what = "read state") { stored()[0].notification.state and NotificationState.READ.value != 0 }
        // The receiver goes on to the app's actions right after the state is written; that must not crash the app.
        Thread.sleep(500)
    }

    @Test
    fun aFlagReplyFromThePhoneNotificationWhileTheFlagsServerIsDownDoesNotEndTheApp() {
        val me = "004915112345678"
        registerApp(host.flags, me)
        host.launch("flags_timeline_screen").use {
            null.runUntil(what = "flags connection") { runStartedServices(); host.flags.listeners(me) == 1 }
            RemoteUser(host.flags, "004915187654321").send(me, "statement", "Running ten minutes late")
            null.runUntil(what = "stored flag") { stored().isNotEmpty() }
        }
        val id = stored()[0].notification.notificationId!!
        host.flags.shutdown()
        val reply = Intent("co.lorratix.app.message.REPLY").putExtra("conversation_id", id)
        RemoteInput.addResultsToIntent(arrayOf(RemoteInput.Builder("reply_input").build()), reply, bundleOf("reply_input" to "No problem"))
        MessageNotificationReceiver().onReceive(app, reply)
        // The send fails at once; that must not crash the app.
        Thread.sleep(1000)
    }

    @Test
    fun afterABootTheReceiverStartsTheNotificationHandler() {
        MessageNotificationReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        null.runUntil(what = "handler service start") {
            shadowOf(app).nextStartedService?.component?.className == NotificationHandlerService::class.java.name
        }
    }

    @Test
    fun whatsAppsStrategyParsesTheChatAndOpensItInWhatsApp() {
        val whatsApp = ComponentName("com.whatsapp", "com.whatsapp.Main")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(whatsApp)
            addIntentFilterForActivity(whatsApp, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        }
        val capture = Capture()
        capture.post("com.whatsapp", "See you at five", sender = "Alice", shortcut = "4915112345@s.whatsapp.net")
        val chat = capture.awaitStored(1)[0] as NotificationWithMessagesAndSenders
        assertEquals("Alice", chat.messages.single().resolvedRemoteContact.remoteContact.name)

        val strategy = chat.notification.getStrategy(app)
        strategy.openExternalApp(app, strategy.buildDeepLinkUri(chat))
        assertEquals("https://api.whatsapp.com/send?phone=4915112345", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun signalsStrategyHasNoChatToOpenForASenderWithoutANumber() {
        val capture = Capture()
        chooseApps("org.thoughtcrime.securesms")
        capture.post("org.thoughtcrime.securesms", "Call me back", sender = "Bob")
        val chat = capture.awaitStored(1)[0]
        assertThrows(Strategy.InvalidNotificationResource::class.java) { chat.notification.getStrategy(app).buildDeepLinkUri(chat) }
    }

    @Test
    fun aReceivedTwoPartSmsIsStoredWholeWithItsSender() {
        val capture = Capture()
        chooseApps("system.sms")
        val sms = Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
            .putExtra("pdus", arrayOf<Any>(deliverPdu("+4915112345678", "First half of a long text, "), deliverPdu("+4915112345678", "second half")))
            .putExtra("format", "3gpp")
        SmsReceiver().onReceive(app, sms)
        val stored = capture.awaitStored(1)[0]
        assertEquals("system.sms", stored.notification.packageName)
        assertEquals("First half of a long text, second half", stored.notification.text)
        assertEquals("+4915112345678", (stored as NotificationWithMessagesAndSenders).messages.single().resolvedRemoteContact.remoteContact.uniqueId)
    }

    /**
     * The host's MMS provider (content://mms): the new MMS 7 with a text and an image part, from Anna to another
     * number, and an older MMS 6 from Bernd, in the order the sort asks for.
     */
    class StandInMmsProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) = when (uri.path) {
            "/part" -> MatrixCursor(arrayOf(Mms.Part._ID, Mms.Part.MSG_ID, Mms.Part.CONTENT_TYPE, "_data", Mms.Part.TEXT)).apply {
                if (args?.single() == "6") addRow(arrayOf(3, 6, "text/plain", null, "Old news"))
                else { addRow(arrayOf(1, 7, "text/plain", null, "Look at this")); addRow(arrayOf(2, 7, "image/jpeg", null, null)) }
            }
            "/7/addr" -> MatrixCursor(arrayOf(Mms.Addr.ADDRESS, Mms.Addr.TYPE)).apply { addRow(arrayOf("+4915133333333", 151)); addRow(arrayOf("+4915111111111", 137)) }
            "/6/addr" -> MatrixCursor(arrayOf(Mms.Addr.ADDRESS, Mms.Addr.TYPE)).apply { addRow(arrayOf("+4915122222222", 137)) }
            else -> MatrixCursor(arrayOf(Mms._ID, Mms.DATE)).apply {
                val rows = listOf(arrayOf<Any>(6, 1_600_000_000), arrayOf<Any>(7, 1_700_000_000))
                (if (sort == "${Mms.DATE} DESC") rows.reversed() else rows).forEach { addRow(it) }
            }
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun aReceivedMmsIsStoredUnderItsContactWithItsTextAndImage() {
        StandInContactsProvider.installAnnaAndBernd()
        Robolectric.setupContentProvider(StandInMmsProvider::class.java, "mms")
        val capture = Capture()
        chooseApps("system.sms")
        // The push carries the system's extras, its PDU's start (m-notification-ind) as "data"; the MMS itself is read from the provider.
        SmsReceiver().onReceive(app, Intent(Telephony.Sms.Intents.WAP_PUSH_RECEIVED_ACTION).setType("application/vnd.wap.mms-message")
            .putExtra("transactionId", 1).putExtra("pduType", 6).putExtra("header", ByteArray(0)).putExtra("data", byteArrayOf(0x8C.toByte(), 0x82.toByte())))
        val stored = capture.awaitStored(1)[0] as NotificationWithMessagesAndSenders
        // Only the MMS this push announced; the older one had its own.
        assertEquals(1, stored().size)
        assertEquals("Look at this\uD83D\uDCF7 Image", stored.notification.text)
        assertEquals("Anna Berg", stored.notification.title)
        assertEquals("+4915111111111", stored.messages.single().resolvedRemoteContact.remoteContact.uniqueId)
    }

    /** A GSM SMS-DELIVER PDU (no SMSC, international sender, 7-bit text) as the radio hands it on. */
    private fun deliverPdu(sender: String, text: String): ByteArray {
        val digits = sender.removePrefix("+")
        val address = (digits + if (digits.length % 2 == 1) "F" else "").chunked(2).joinToString("") { it.reversed() }
        var bits = 0L
        var count = 0
        val packed = mutableListOf<Byte>()
        for (c in text) {
            bits = bits or (c.code.toLong() shl count); count += 7
            while (count >= 8) { packed += (bits and 0xFF).toByte(); bits = bits shr 8; count -= 8 }
        }
        if (count > 0) packed += (bits and 0xFF).toByte()
        val hex = "00" + "04" + "%02X".format(digits.length) + "91" + address + "00" + "00" + "62502122000000" +
            "%02X".format(text.length) + packed.joinToString("") { "%02X".format(it) }
        return hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    }

    @Test
    fun digestWidgetSpeaksTheCountAndListsTheNewMessages() {
        Capture().apply { post("com.whatsapp", "See you at five"); awaitStored(1) }
        val widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(DigestWidgetProvider::class.java, R.layout.widget_main)
        assertEquals("You have 1 new notifications.", AppActionsWidgetExtension.responses[widgetId]?.responseSpeech)

        val factory = Robolectric.buildService(DigestWidgetRemoteViewsService::class.java).create().get()
            .onGetViewFactory(Intent(app, DigestWidgetRemoteViewsService::class.java))
        factory.onCreate()
        assertEquals(1, factory.count)
        val row = factory.getViewAt(0)!!.apply(app, FrameLayout(app))
        assertEquals("See you at five", row.findViewById<TextView>(R.id.digestRowPreview)!!.text.toString())
    }
}
