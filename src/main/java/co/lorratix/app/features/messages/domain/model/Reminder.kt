package co.lorratix.app.features.messages.domain.model

import java.util.Date

/**
 * A row of the memo database's reminder table (columns reminder_id, reminder_completed,
 * reminder_updated_timestamp, reminder_expiry_timestamp, reminder_notification_state). An
 * expiryTimestamp of 0 means it never expires.
 */
data class Reminder(
    val reminderId: Long? = null,
    val text: String,
    val expiryTimestamp: Long,
    val isSpecificTime: Boolean,
    val completed: Int = ReminderState.Inactive.value,
    val createdTimestamp: Long = Date().time,
    val updatedTimestamp: Long = Date().time,
    val notificationState: Int = NotificationState.NEW.value
)
