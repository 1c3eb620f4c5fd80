/*
 * Runs as the periodic digest job. It reads the interval the scheduler stored in its input and
 * fails if none is present. Otherwise it posts a notification whose tap opens the main activity
 * with a navigate action to the timeline screen. The params it carries ask that screen to read the
 * digest for that interval. The notification channel is created again before every post.
 */
package co.lorratix.app.shared.features.digest.domain.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import co.lorratix.app.assets.R as AssetsR
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.shared.MainActivity
import co.lorratix.app.shared.MainActivityActions
import co.lorratix.app.shared2.WithInputs

class DigestNotifyWorker(override var context: Context?, workerParameters: WorkerParameters) : CoroutineWorker(context!!, workerParameters), WithInputs {
    /**
     * The service is looked up on each access rather than cached.
     */
    private val notificationManager: NotificationManager
        get() = context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    override suspend fun doWork(): Result {
        // -1 is the default for a missing key, so work enqueued without an interval returns
        // failure and posts nothing. A stored interval of -1 would also fail this check.
        val dataInterval = inputData.getLong(DATA_INTERVAL, -1)
        if (dataInterval == -1L)  {
            return Result.failure()
        }

        launchNotification(buildPendingIntent(context!!, dataInterval))

        return Result.success()
    }

    private fun launchNotification(pendingIntent: PendingIntent) {
        // Creating a channel whose id already exists does not duplicate it, so running this on
        // every job keeps the channel in place before the post.
        createNotificationChannel()

        // This channel id must match the one registered in createNotificationChannel.
        val notification = NotificationCompat.Builder(context!!, "imh_digest_channel")
            .setSmallIcon(AssetsR.drawable.lorratix_logo)
            .setContentTitle(context!!.getString(AssetsR.string.notification_digest_title))
            .setContentText(context!!.getString(AssetsR.string.notification_digest_description))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            .setContentIntent(pendingIntent)
            .build()

        // The fixed id -3 makes each new digest notification replace the previous one if it is
        // still shown, instead of stacking.
        notificationManager.notify(-3, notification)
    }

    private fun createNotificationChannel() {
        val name = context!!.getString(AssetsR.string.gui_notification_digest_channel_name)
        val descriptionText = context!!.getString(AssetsR.string.gui_notification_digest_channel_description)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel("imh_digest_channel", name, importance).apply {
            description = descriptionText
        }

        notificationManager.createNotificationChannel(channel)
    }

    /**
     * The route and a params bundle holding the command and the interval travel as intent extras.
     * The receiving side must read these same keys.
     */
    fun buildPendingIntent(context: Context, interval: Long) = MainActivity.generateLoopbackPendingIntent(context) {
        it.action = MainActivityActions.ACTION_NAVIGATE
        it.putExtra("route", Screen.TimelineItemsScreen.route)
        it.putExtra("params", bundleOf().apply {
            putString("command", "readDigest")
            putLong("interval", interval)
        })
    }

    companion object {
        const val DATA_INTERVAL = "data_interval"
    }
}
