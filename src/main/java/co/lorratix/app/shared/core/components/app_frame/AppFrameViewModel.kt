package co.lorratix.app.shared.core.components.app_frame

import co.lorratix.app.features.messages.domain.model.Notification

/**
 * 1000 * 60 * 60 = 3,600,000 ms, one hour.
 */
const val SHOW_CAR_PAIRING_PROMPT_DISMISS_DELAY_MILLIS = 1000 * 60 * 60L

/**
 * Reminder ids stay stable across updates; other ids change with lastUpdatedAt.
 */
fun Notification.notificationIdWithUpdatedTimestamp(): String =
    if (packageName == "co.lorratix.app.reminders") "$notificationId-$packageName" else "$notificationId-$lastUpdatedAt"
