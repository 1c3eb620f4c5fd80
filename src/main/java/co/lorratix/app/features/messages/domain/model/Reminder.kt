package co.lorratix.app.features.messages.domain.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A row of the memo database's reminder table (columns reminder_id, reminder_completed,
 * reminder_updated_timestamp, reminder_expiry_timestamp, reminder_notification_state). An
 * expiryTimestamp of 0 means it never expires.
 */
@Entity(tableName = "reminder")
data class Reminder(
    @PrimaryKey @ColumnInfo(name = "reminder_id") val reminderId: Long? = null,
    val text: String,
    @ColumnInfo(name = "reminder_expiry_timestamp") val expiryTimestamp: Long,
    val isSpecificTime: Boolean,
    @ColumnInfo(name = "reminder_completed") val completed: Int = ReminderState.Inactive.value,
    val createdTimestamp: Long = Date().time,
    @ColumnInfo(name = "reminder_updated_timestamp") val updatedTimestamp: Long = Date().time,
    @ColumnInfo(name = "reminder_notification_state") val notificationState: Int = NotificationState.NEW.value
)
