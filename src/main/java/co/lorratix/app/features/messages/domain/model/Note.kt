/*
 * Defines the Room row for the note table. A note holds text, a completion flag, and creation and
 * update times in epoch milliseconds taken when the object is built. Its notification bit mask
 * starts as NEW.
 */
package co.lorratix.app.features.messages.domain.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
@Entity(tableName = "note")
data class Note(
    @PrimaryKey @ColumnInfo(name = "note_id") val noteId: Long? = null,
    val text: String,
    @ColumnInfo(name = "note_completed") val completed: Boolean = false,
    val createdTimestamp: Long = Date().time,
    @ColumnInfo(name = "note_updated_timestamp") val updatedTimestamp: Long = Date().time,
    @ColumnInfo(name = "note_notification_state") val notificationState: Int = NotificationState.NEW.value
)
