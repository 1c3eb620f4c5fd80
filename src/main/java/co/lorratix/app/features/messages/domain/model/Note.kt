package co.lorratix.app.features.messages.domain.model

import java.util.Date
import kotlinx.serialization.Serializable

/**
 * Both timestamps default to milliseconds read at construction in separate calls, so they may
 * differ slightly. Notification state starts as NEW.
 */
@Serializable
data class Note(
    val noteId: Long? = null,
    val text: String,
    val completed: Boolean = false,
    val createdTimestamp: Long = Date().time,
    val updatedTimestamp: Long = Date().time,
    val notificationState: Int = NotificationState.NEW.value
)
