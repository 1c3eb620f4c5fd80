/*
 * Bridges the notification listener to the rest of the app: local command broadcasts switch
 * capture on and off, posted notifications become feed items or navigation updates, and removed
 * ones either clear navigation data or mark a feed item read. The isCapturing flag gates both
 * notification callbacks, so nothing is processed until a start command has arrived. startCapture
 * and stopCapture flip that flag together with the shared capture state, coverage events and the
 * heartbeat binding. onCreate gives the deps holder its context before it registers for commands.
 */
package co.lorratix.app.shared.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.lorratix.app.core.CaptureState
import co.lorratix.app.core.di.WithPreferencesManager
import co.lorratix.app.shared.core.AppStateManager
import co.lorratix.app.shared.core.CoverageTracker
import co.lorratix.app.shared.core.HeartbeatServiceHelper
import co.lorratix.app.shared.features.messages.domain.model.AppEvent
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithMessagesAndSenders
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithRelationBuilder
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases
import co.lorratix.app.shared.receiver.NotificationPublisher
import co.lorratix.app.shared2.WithNavigationInformation
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Reads the third "|"-separated field of a status bar key as the notification id, so
 * "0|some.pkg|42|null|10001" gives 42; a key with fewer than three fields or a non-numeric third
 * field gives null.
 */
internal fun String.statusBarNotificationKeyToNotificationId() =
    this.split("|").getOrNull(2)?.toLongOrNull()

/**
 * Listens to the notifications of other apps. While capture is on, each notification of an app
 * selected in the packages screen is parsed by its app's strategy and handed to the
 * NotificationPublisher as a "NewMessage" local broadcast; navigation apps' notifications feed the
 * ETA. It is driven by "NotifListRPC" local broadcasts with the command start, stop or
 * cancel_notification (with the key), and reports on "NotificationListenerLifecycle" with the extra
 * started once the system has connected it.
 */
@AndroidEntryPoint
class NotificationCaptureService : Hilt_NotificationCaptureService() {

    @Inject
    lateinit var inputUseCases: InputUseCases

    @Inject
    lateinit var coverageTracker: CoverageTracker

    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    @Named("HandsetHeartbeatServiceHelper")
    lateinit var heartbeatServiceHelper: HeartbeatServiceHelper

    /**
     * The entry points reach the preferences and navigation use cases through this holder, since
     * the listener's own getContext() would clash with their context property.
     */
    private val deps = object : WithPreferencesManager, WithNavigationInformation {
        // Stays null until onCreate sets it, so preferencesManager and
        // navigationInformationUseCases must not be read before the service is created.
        override var context: Context? = null
    }
    // Both getters go through deps on every access instead of caching a value.
    private val preferencesManager get() = deps.preferencesManager
    private val navigationInformationUseCases get() = deps.navigationInformationUseCases

    // SupervisorJob keeps one failed launch from cancelling the other pending work; the whole
    // scope is cancelled in onDestroy.
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // Written by the command receiver and read by both notification callbacks; while false, both
    // callbacks return at once.
    private var isCapturing = false

    private val commandReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Unknown commands, and a cancel_notification without a key, are ignored.
            when (intent.getStringExtra("command")) {
                "start" -> startCapture()
                "stop" -> stopCapture()
                "cancel_notification" -> intent.getStringExtra("key")?.let { cancelNotification(it) }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Must run before any listener callback can reach the deps-backed properties.
        deps.context = this
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(commandReceiver, IntentFilter("NotifListRPC"))
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(commandReceiver)
        // Ensures that a service destroyed mid-capture still marks capture DISABLED and unbinds
        // the heartbeat helper before the scope is cancelled.
        stopCapture()
        scope.cancel()
        super.onDestroy()
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
        // Listeners of "NotificationListenerLifecycle" get started=true here and started=false
        // from onListenerDisconnected.
        broadcastLifecycle(true)
    }

    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        broadcastLifecycle(false)
    }

    private fun broadcastLifecycle(started: Boolean) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(
            Intent("NotificationListenerLifecycle").putExtra("started", started)
        )
    }

    private fun startCapture() {
        // Makes repeated start commands no-ops, so CAPTURE_ON_START is tracked and the heartbeat
        // bound once per off-to-on transition; stopCapture mirrors this.
        if (isCapturing) return
        isCapturing = true
        appStateManager.captureState = CaptureState.ENABLED
        coverageTracker.track(AppEvent.AppEventType.CAPTURE_ON_START)
        heartbeatServiceHelper.bind()
        Log.i(TAG, "Capture started")
    }

    private fun stopCapture() {
        if (!isCapturing) return
        isCapturing = false
        appStateManager.captureState = CaptureState.DISABLED
        coverageTracker.track(AppEvent.AppEventType.CAPTURE_ON_STOP)
        heartbeatServiceHelper.unbindService()
        Log.i(TAG, "Capture stopped")
    }

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        if (sbn == null || !isCapturing) return

        // Navigation notifications are checked before the enabled-packages filter, so they are
        // handled whether or not their app was selected, and are processed off the main thread.
        if (navigationInformationUseCases.isNavigationInformation(sbn)) {
            scope.launch { navigationInformationUseCases.processNavigationInformation(sbn) }
            return
        }

        if (sbn.packageName !in preferencesManager.enabledPackages) return

        // A notification its strategy cannot turn into a feed item is logged and dropped.
        val notificationWithRelation = try {
            NotificationWithRelationBuilder()
                .setContext(this)
                .setInputUseCases(inputUseCases)
                .setStatusBarNotification(sbn)
                .build()
        } catch (e: Exception) {
            Log.e(TAG, "Could not parse notification ${sbn.key}", e)
            return
        }

        // The extra's name matches the concrete result type; any other result type returns here
        // without broadcasting.
        val intent = Intent(NotificationPublisher.NEW_MESSAGE)
        when (notificationWithRelation) {
            is NotificationWithSender ->
                intent.putExtra("NotificationWithSender", notificationWithRelation as Serializable)
            is NotificationWithMessagesAndSenders ->
                intent.putExtra("NotificationWithMessagesAndSenders", notificationWithRelation as Serializable)
            else -> return
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun onNotificationRemoved(
        sbn: StatusBarNotification?,
        rankingMap: NotificationListenerService.RankingMap?,
        reason: Int
    ) {
        if (sbn == null || !isCapturing) return

        if (navigationInformationUseCases.isNavigationInformation(sbn)) {
            // Unlike posting, removal is handled synchronously on the callback's thread.
            navigationInformationUseCases.removeNavigationInformationUseCase(sbn)
            return
        }

        // This app posts each feed item under its stored id, so the user dismissing it marks
        // that item read.
        if (sbn.packageName == packageName && reason == REASON_CANCEL) {
            // A key whose id field does not parse ends handling without touching any stored item.
            val notificationId = sbn.key.statusBarNotificationKeyToNotificationId() ?: return
            scope.launch {
                // Only the first value the lookup flow emits is used; if it completes without one,
                // nothing is marked.
                inputUseCases.getNotification(notificationId).firstOrNull()?.let {
                    inputUseCases.markNotificationRead(it, true)
                }
            }
        }
    }

    companion object {
        private const val TAG = "NotificationCaptureService"
    }
}
