/*
 * Runs the heartbeat monitor and connectivity observer as a foreground service, controlled by
 * start and stop intent actions. Bound clients talk to it through a Messenger: they register to
 * receive state updates and send token, start and stop commands to the monitor. Each change of the
 * monitor's state is pushed to every registered client, and a client whose send fails is dropped.
 * While started, a repeating alarm keeps re-sending the start intent, and removing the task
 * schedules one more, so the service is brought back after the process dies. Start and stop are
 * announced with global broadcasts.
 */
package co.lorratix.app.shared.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log

import co.lorratix.app.assets.R
import co.lorratix.app.core.notification.PermaNotificationHandler
import co.lorratix.app.features.connectivity.domain.CombinedConnectivityObserver
import co.lorratix.app.features.heartbeat.domain.HeartbeatMonitor
import co.lorratix.app.shared.MainActivity
import co.lorratix.app.shared.core.HeartbeatServiceCommands
import co.lorratix.app.shared.receiver.NotificationPublisher

import dagger.hilt.android.AndroidEntryPoint

import io.sentry.Sentry

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

@AndroidEntryPoint
class NotificationHandlerService : Hilt_NotificationHandlerService() {

    /**
     * Shared by the heartbeat collector and the monitor commands; cancelled in onDestroy.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Set only at the end of actionStart, so the alarm's repeated start intents return early while
     * the service is already running.
     */
    private var isStarted = false

    @Inject
    lateinit var combinedConnectivityObserver: CombinedConnectivityObserver

    @Inject
    lateinit var heartbeatMonitor: HeartbeatMonitor

    @Inject
    lateinit var notificationPublisher: NotificationPublisher

    private var heartbeatJob: Job? = null

    /**
     * Uses notification id -2, the same id passed to startForeground, so update() changes the
     * foreground notification in place.
     */
    val statusNotification: PermaNotificationHandler by lazy {
        PermaNotificationHandler(
            this,
            MainActivity.generateLoopbackPendingIntent(this),
            -2,
            title = R.string.notification_status_title,
            subtitle = R.string.notification_status_desc
        )
    }

    override fun onCreate() {
        super.onCreate()
        // Each value the monitor's state flow emits is pushed to all registered clients, together
        // with the current token.
        heartbeatJob = heartbeatMonitor.state.onEach {
            sendStateToClients()
        }.launchIn(scope)
    }

    /**
     * Handler of incoming messages from clients.
     */
    private inner class IncomingHandler(
        looper: Looper,
    ) : Handler(looper) {
        /**
         * Runs on the main looper; the client list is locked because sendStateToClients runs on an
         * IO thread.
         */
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // register client
                HeartbeatServiceCommands.MSG_REGISTER_CLIENT -> synchronized(clients) { clients.add(msg.replyTo) }

                // unregister client
                HeartbeatServiceCommands.MSG_UNREGISTER_CLIENT -> synchronized(clients) { clients.remove(msg.replyTo) }

                // set token
                HeartbeatServiceCommands.MSG_SET_TOKEN -> {
                    // A message without a "token" string sets the token to null.
                    heartbeatMonitor.token = msg.data.getString("token")
                }

                // stop monitoring
                HeartbeatServiceCommands.MSG_COMMAND_STOP -> {
                    // Start and stop are launched on the IO scope, so handleMessage returns
                    // without waiting for the monitor.
                    scope.launch {
                        heartbeatMonitor.stop()
                    }
                }

                // start monitoring
                HeartbeatServiceCommands.MSG_COMMAND_START -> {
                    scope.launch {
                        heartbeatMonitor.start()
                    }
                }

                else -> super.handleMessage(msg)
            }
        }
    }

    /**
     * Target we publish for clients to send messages to IncomingHandler.
     */
    private val messenger = Messenger(IncomingHandler(Looper.getMainLooper()))

    /**
     * The registered clients.
     */
    private val clients = mutableListOf<Messenger>()

    private fun sendStateToClients() {
        // state message
        val message = Message.obtain(null, HeartbeatServiceCommands.MSG_STATE_UPDATE)
        // The same Message and Bundle are sent to every client.
        val data = Bundle().apply {
            putString("state", heartbeatMonitor.state.value.name)
            putString("token", heartbeatMonitor.token)
        }
        message.data = data
        synchronized(clients) {
            // Walking the indices backwards lets removeAt(i) drop a client without skipping any:
            // with three clients visited at 2, 1, 0, removing index 1 only shifts the client at 2,
            // which has already been sent to.
            for (i in clients.indices.reversed()) {
                try {
                    clients[i].send(message)
                } catch (e: RemoteException) {
                    clients.removeAt(i)
                }
            }
        }
    }

    /**
     * When binding to the service, we return an interface to our messenger
     * for sending messages to the service.
     */
    override fun onBind(intent: Intent?): IBinder {
        // Bound clients receive the Messenger's binder.
        return messenger.binder
    }

    override fun onDestroy() {
        super.onDestroy()
        heartbeatJob?.cancel()
        // The observer is shut down only if actionStart completed, but the stop broadcast below is
        // sent even if the service was never started.
        if (isStarted) {
            stopConnectivityObserver()
            isStarted = false
        }
        scope.cancel()
        broadcastStopConfirmationIntent()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        Sentry.captureMessage("ReviveTest: onTaskRemoved")
        // Schedule a restart of the service through the alarm manager
        val amForAlarm = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // A one-shot wake-up alarm fires the start intent about 1000 ms after the task is removed,
        // which runs actionStart in a new or surviving instance.
        amForAlarm.set(
            AlarmManager.ELAPSED_REALTIME_WAKEUP,
            SystemClock.elapsedRealtime() + 1000L,
            startServicePendingIntent(this)
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.i(
            "NotificationHandlerService",
            "Received command: ${intent?.action}"
        )
        // A null intent, as a sticky restart delivers, or an unknown action changes nothing; every
        // path asks for START_STICKY.
        when (intent?.action) {
            NHS_ACTION_START_LISTENING -> actionStart()
            NHS_ACTION_STOP_LISTENING -> actionStop()
            else -> return START_STICKY
        }
        return START_STICKY
    }

    private fun actionStart() {
        if (isStarted) return

        // The started broadcast goes out before the alarm, observer and foreground state are set
        // up.
        broadcastStartConfirmationIntent()
        statusNotification.update(R.string.notification_status_title, R.string.notification_status_desc)
        val repeatIntervalMillis = 10 * 1000L
        val firstTriggerAt = SystemClock.elapsedRealtime() + repeatIntervalMillis

        val amForAlarm = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // First fire 10 000 ms from now, then roughly every 10 000 ms (inexact); each fire
        // delivers the start intent, which is a no-op while isStarted is true.
        amForAlarm.setInexactRepeating(
            AlarmManager.ELAPSED_REALTIME_WAKEUP,
            firstTriggerAt,
            repeatIntervalMillis,
            startServicePendingIntent(this)
        )

        startConnectivityObserver()
        // Throws if PermaNotificationHandler has no notification built at this point.
        startForeground(-2, statusNotification.notification!!)

        notificationPublisher.startTracking()

        isStarted = true
    }

    private fun actionStop() {
        // Runs even if the service was never started.
        statusNotification.update(
            R.string.notification_status_title,
            R.string.notification_warning_disconnect_subtitle,
            R.drawable.ic_baseline_error_24
        )

        broadcastStopConfirmationIntent()
        val amForAlarm = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // A PendingIntent with the same request code and an equal intent (extras are not compared)
        // is the one the alarms were set with, so this cancels them.
        amForAlarm.cancel(startServicePendingIntent(this))
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopConnectivityObserver()
        isStarted = false
    }

    private fun startConnectivityObserver() {
        // Adding a new SupervisorJob replaces the scope's Job, so the observer's coroutines are
        // not children of scope and scope.cancel() does not stop them; only shutdown() does.
        combinedConnectivityObserver.launch(scope + SupervisorJob())
    }

    private fun stopConnectivityObserver() {
        combinedConnectivityObserver.shutdown()
    }

    private fun broadcastStopConfirmationIntent() {
        // Sent with Context.sendBroadcast, so receivers outside the local broadcast manager can
        // see it.
        this.sendBroadcast(
            Intent(
                NHS_ACTION_SERVICE_STOPPED
            )
        )
    }

    private fun broadcastStartConfirmationIntent() {
        this.sendBroadcast(
            Intent(
                NHS_ACTION_SERVICE_STARTED
            )
        )
    }

    companion object {
        const val NHS_ACTION_SERVICE_STARTED = "co.lorratix.app.shared.service.NotificationHandlerService.service_started"
        const val NHS_ACTION_SERVICE_STOPPED = "co.lorratix.app.shared.service.NotificationHandlerService.service_stopped"

        const val NHS_ACTION_START_LISTENING = "co.lorratix.app.shared.service.NotificationHandlerService.start_listening"
        const val NHS_ACTION_STOP_LISTENING = "co.lorratix.app.shared.service.NotificationHandlerService.stop_listening"

        fun startServiceIntent(context: Context) = Intent(context, NotificationHandlerService::class.java).apply {
            action = NHS_ACTION_START_LISTENING
        }

        /**
         * Request code 1 and FLAG_IMMUTABLE; the "isAlarm" extra marks starts that come from an
         * alarm.
         */
        fun startServicePendingIntent(context: Context): PendingIntent = startServiceIntent(context).apply {
            putExtra("isAlarm", true)
        }.let {
            PendingIntent.getService(
                context, 1, it,
                PendingIntent.FLAG_IMMUTABLE
            )
        }

        /**
         * Carries the action that onStartCommand routes to actionStop.
         */
        fun stopServiceIntent(context: Context) = Intent(context, NotificationHandlerService::class.java).apply {
            action = NHS_ACTION_STOP_LISTENING
        }
    }
}
