package co.lorratix.app.shared.features.messages.data.data_source

import androidx.room.DatabaseView

/**
 * The read state of each stored message, by notification, as InputsDao counts it.
 */
@DatabaseView("SELECT messageId, notificationId, isRead FROM Message")
data class UnreadMessages(
    val messageId: Long,
    val notificationId: Long,
    val isRead: Boolean,
)
