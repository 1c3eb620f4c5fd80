/*
 * Builds and keeps an ongoing, silent status notification on a low-importance channel with no
 * sound and no badge. Construction creates the channel and builds notification without posting it.
 * update rewrites icon and text on the same builder, rebuilds, and posts under notificationId,
 * replacing any earlier one with that id, while cancel removes it.
 */
package co.lorratix.app.core.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat

import co.lorratix.app.assets.R
import co.lorratix.app.core.notification.NotificationIds.STATUS_NOTIFICATION_CHANNEL_ID

class PermaNotificationHandler(
    private val context: Context,
    private val pendingIntent: PendingIntent,
    private val notificationId: Int,
    var icon: Int = R.drawable.ic_lorratix_logo_notification_monochrome,
    var title: Int = R.string.notification_status_title,
    var subtitle: Int = R.string.notification_status_desc,
) {
    /**
     * Kept so that update changes the existing builder instead of building a new one; it is
     * assigned in init.
     */
    var builder: NotificationCompat.Builder
    /**
     * Latest built notification; update replaces it each time it posts.
     */
    var notification: Notification?
    private var notificationChannel: NotificationChannel? = null

    private fun getNotificationManager(): NotificationManager {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private fun createChannel() {
        val name = context.getString(R.string.gui_notification_status_channel_name)
        val descriptionText = context.getString(R.string.gui_notification_channel_status_desc)
        val importance = NotificationManager.IMPORTANCE_LOW

        val channel = NotificationChannel(STATUS_NOTIFICATION_CHANNEL_ID, name, importance).apply {
            description = descriptionText
            setSound(null, null)
            setShowBadge(false)
        }

        getNotificationManager().createNotificationChannel(channel)

        notificationChannel = channel
    }

    private fun build(): NotificationCompat.Builder {
        createChannel()

        return NotificationCompat.Builder(context, STATUS_NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(icon)
            .setContentTitle(context.getString(title))
            .setContentText(context.getString(subtitle))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            .setOngoing(true)
            .setSilent(true)
            .setContentIntent(pendingIntent).apply {
                // Foreground service behaviour is set only on Android 12 and later; older versions
                // skip it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
                }
            }
    }

    /**
     * Must stay below the notificationChannel declaration, because its null initializer runs in
     * declaration order and would otherwise wipe the channel stored by createChannel.
     */
    init {
        builder = build()
        notification = builder.build()
    }

    fun cancel() {
        getNotificationManager().cancel(notificationId)
    }

    /**
     * Defaults to a different icon than the constructor does, so callers who want to keep the
     * monochrome icon must pass it explicitly.
     */
    fun update(title: Int, subtitle: Int, icon: Int = R.drawable.lorratix_logo) {
        this.icon = icon
        this.title = title
        this.subtitle = subtitle

        // Saves information to notification builder
        builder.setSmallIcon(this.icon)
            .setContentTitle(context.getString(this.title))
            .setContentText(context.getString(this.subtitle))

        // Update the newly built notification
        notification = builder.build()
        getNotificationManager().notify(notificationId, notification)
    }
}
