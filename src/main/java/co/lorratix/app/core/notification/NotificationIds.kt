/*
 * Shared constants for posting notifications: four distinct negative ids and three channel id
 * strings, the status one used when PermaNotificationHandler creates its channel.
 */
package co.lorratix.app.core.notification

/**
 * All notifications kept unique by using the different values.
 */
object NotificationIds {

    const val SUMMARY_NOTIFICATION_ID = -1
    const val STATUS_NOTIFICATION_ID = -2
    const val DIGEST_NOTIFICATION_ID = -3
    const val REMINDERS_NOTIFICATION_ID = -4
    const val STATUS_NOTIFICATION_CHANNEL_ID: String = "imh_status_channel"
    const val DIGEST_NOTIFICATION_CHANNEL_ID: String = "imh_digest_channel"
    const val REMINDERS_CHANNEL_ID: String = "lorratix_reminders_channel"
}
