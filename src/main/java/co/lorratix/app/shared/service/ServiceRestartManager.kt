/*
 * Restarts a notification-handling service by sending it a stop intent and waiting for a "stopped"
 * broadcast, then sending a foreground start intent and waiting for a "started" broadcast. Each
 * wait registers a one-shot receiver that completes a CompletableDeferred, then suspends on that
 * deferred under a timeout. A timeout is logged and not rethrown, so the restart carries on even
 * if no broadcast arrives. Receivers are removed through a helper that tolerates repeat calls,
 * because the receiver, the timeout path and the finally block may each try to remove the same
 * one.
 */
package co.lorratix.app.shared.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

private const val TAG = "ServiceRestartManager"

/**
 * Manages restarting the NotificationHandlerService.
 */
class ServiceRestartManager(
    private val context: Context
) {

    /**
     * Restart the [NotificationHandlerService] foreground service, waiting for it to report
     * that it has stopped and then started again.
     */
    suspend fun restartForegroundService() {
        Log.d(TAG, "Restarting foreground service")

        // Stop the service and wait until it reports that it has stopped
        // The start intent is sent only after the stopped broadcast arrives or the wait times out.
        waitForServiceToStop(context)

        // Runs only after the stop wait returns, either because the broadcast arrived or because
        // the default 5000 ms ran out.
        waitForServiceToStart(context)
    }

    private suspend fun waitForServiceToStop(context: Context, timeoutMillis: Long = 5000L) {
        val deferred =
            CompletableDeferred<Unit>()

        // The first matching broadcast completes the deferred; completing an already completed
        // deferred has no effect, so duplicate broadcasts change nothing.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                deferred.complete(Unit)
                safeUnregisterReceiver(context, this)
            }
        }

        val intentFilter =
            IntentFilter("co.lorratix.app.shared.service.NotificationHandlerService.service_stopped")

        // From API 33 a receiver for non-system broadcasts must declare whether it is exported;
        // older releases take no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            @Suppress("UnspecifiedRegisterReceiverFlag")
            context.registerReceiver(receiver, intentFilter)
        }

        // The receiver is registered before this intent is sent, so a stopped broadcast that
        // arrives quickly is not missed.
        val stopServiceIntent = Intent(context, NotificationHandlerService::class.java)
        stopServiceIntent.action = "co.lorratix.app.shared.service.NotificationHandlerService.stop_listening"
        context.startService(stopServiceIntent)

        try {
            // withTimeout throws TimeoutCancellationException after timeoutMillis; catching it
            // turns the timeout into a log entry, so the caller never sees it.
            withTimeout(timeoutMillis) {
                deferred.await()
            }
        } catch (e: TimeoutCancellationException) {
            safeUnregisterReceiver(context, receiver)

            Log.e(TAG, "Timeout occurred while waiting for service to stop")
        } finally {
            // Runs on success, timeout and cancellation alike, so the receiver does not stay
            // registered after this method returns.
            safeUnregisterReceiver(context, receiver)
        }
    }

    private suspend fun waitForServiceToStart(context: Context, timeoutMillis: Long = 5000L) {
        val deferred =
            CompletableDeferred<Unit>()

        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                deferred.complete(Unit)
                safeUnregisterReceiver(context, this)
            }
        }

        val intentFilter =
            IntentFilter("co.lorratix.app.shared.service.NotificationHandlerService.service_started")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            @Suppress("UnspecifiedRegisterReceiverFlag")
            context.registerReceiver(receiver, intentFilter)
        }

        val startServiceIntent = Intent(context, NotificationHandlerService::class.java)
        startServiceIntent.action = "co.lorratix.app.shared.service.NotificationHandlerService.start_listening"
        // startForegroundService lets the service start while the app is in the background on API
        // 26 and later, provided the service then calls startForeground.
        context.startForegroundService(startServiceIntent)

        try {
            withTimeout(timeoutMillis) {
                deferred.await()
            }
        } catch (e: TimeoutCancellationException) {
            safeUnregisterReceiver(context, receiver)

            Log.e("ServiceStart", "Timeout occurred while waiting for service to start")
        } finally {
            safeUnregisterReceiver(context, receiver)
        }
    }

    /**
     * Synchronized on this manager, since onReceive and the coroutine's cleanup may call this from
     * different threads.
     */
    @Synchronized
    private fun safeUnregisterReceiver(context: Context, receiver: BroadcastReceiver) {
        try {
            // Unregistering a receiver that is no longer registered throws
            // IllegalArgumentException, which is swallowed here.
            context.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            // Receiver not registered
        }
    }
}
