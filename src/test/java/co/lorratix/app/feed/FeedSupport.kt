package co.lorratix.app.feed

import co.lorratix.app.runUntil
import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import android.app.Person
import android.app.RemoteInput
import android.content.ComponentName
import android.content.Intent
import android.os.Process
import android.provider.Settings
import android.service.notification.StatusBarNotification
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import co.lorratix.app.core.PreferencesManager
import co.lorratix.app.core.di.WithPreferencesManager
import co.lorratix.app.features.legal.data.database.AgreementDatabase
import co.lorratix.app.features.legal.data.model.Agreement
import co.lorratix.app.features.legal.data.repository.AgreementRepository
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases
import co.lorratix.app.shared.service.NotificationCaptureService
import co.lorratix.app.shared.service.NotificationHandlerService
import co.lorratix.app.shared2.WithInputs
import dagger.hilt.android.EntryPointAccessors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper

val app: Application get() = ApplicationProvider.getApplicationContext()
val inputs: InputUseCases get() = EntryPointAccessors.fromApplication(app, WithInputs.DepsProviderEntryPoint::class.java).inputUseCases()
val preferences: PreferencesManager get() =
    EntryPointAccessors.fromApplication(app, WithPreferencesManager.DepsProviderEntryPoint::class.java).preferencesManager()

fun stored(): List<NotificationWithRelation> = runBlocking { inputs.getAllNotifications().first() }

/**
 * The capture side as the system runs it: the foreground service (started by MainActivity's start
 * command, it starts the publisher) bound for the heartbeat helper, and the notification listener
 * connected. Capture is turned on with the "start" command MainActivity sends.
 */
class Capture(start: Boolean = true) {
    val handler: ServiceController<NotificationHandlerService> =
        Robolectric.buildService(NotificationHandlerService::class.java, NotificationHandlerService.startServiceIntent(app))
            .create().startCommand(0, 1)
    val listener: NotificationCaptureService

    init {
        // Written at once: PreferencesManager commits on an IO thread, which a later choice could overtake.
        co.lorratix.app.people.chooseApps("com.whatsapp")
        // Notification access, without which the system connects no listener (MainActivity then sends "stop").
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NotificationCaptureService::class.java).flattenToString())
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, NotificationHandlerService::class.java), handler.get().onBind(null))
        listener = Robolectric.buildService(NotificationCaptureService::class.java).create().get()
        listener.onListenerConnected()
        if (start) rpc("start")
    }

    fun rpc(command: String, key: String? = null) {
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("NotifListRPC").putExtra("command", command).putExtra("key", key))
        ShadowLooper.idleMainLooper()
    }

    /** Posts a WhatsApp-style MessagingStyle notification from [pkg] to the listener. */
    fun post(pkg: String, text: String, id: Int = 1, sender: String = "Alice", actions: Array<Notification.Action> = emptyArray(), shortcut: String? = null): StatusBarNotification {
        val person = Person.Builder().setName(sender).setKey(sender).setUri("$sender@s.whatsapp.net").build()
        val builder = Notification.Builder(app, "chat_messages")
            .setSmallIcon(android.R.drawable.sym_def_app_icon)
            .setContentTitle(sender).setContentText(text)
            .setStyle(Notification.MessagingStyle(Person.Builder().setName("Me").build()).addMessage(text, System.currentTimeMillis(), person))
        actions.forEach { builder.addAction(it) }
        shortcut?.let { builder.setShortcutId(it) }
        val sbn = StatusBarNotification(pkg, pkg, id, null, 10123, 0, builder.build(), Process.myUserHandle(), null, System.currentTimeMillis())
        listener.onNotificationPosted(sbn)
        ShadowLooper.idleMainLooper()
        return sbn
    }

    /** Waits until messages_db holds [count] notifications. */
    fun awaitStored(count: Int): List<NotificationWithRelation> {
        var list = stored()
        runCatching { null.runUntil(what = "$count stored notifications") { list = stored(); list.size >= count } }.onFailure {
            val capturing = NotificationCaptureService::class.java.getDeclaredField("isCapturing").apply { isAccessible = true }.get(listener)
            throw AssertionError("${it.message} (capturing $capturing, apps ${preferences.enabledPackages}, stored ${list.size})", it)
        }
        return list
    }
}

/** WhatsApp's reply, mark-as-read and mute actions, sending broadcasts with [action] prefix. */
fun whatsAppActions(action: String) = arrayOf(
    Notification.Action.Builder(null, "Reply", PendingIntent.getBroadcast(app, 1, Intent("$action.REPLY"), PendingIntent.FLAG_MUTABLE))
        .addRemoteInput(RemoteInput.Builder("wa_reply").setLabel("Reply").build()).build(),
    Notification.Action.Builder(null, "Mark as read", PendingIntent.getBroadcast(app, 2, Intent("$action.READ"), PendingIntent.FLAG_MUTABLE)).build(),
    Notification.Action.Builder(null, "Mute", PendingIntent.getBroadcast(app, 3, Intent("$action.MUTE"), PendingIntent.FLAG_MUTABLE)).build(),
)
