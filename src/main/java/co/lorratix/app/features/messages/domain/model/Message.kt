/*
 * Models a message as a serializable Room entity holding its notification id, remote contact id,
 * timestamp, optional body, read flag and the Summarizable summary fields. The nested Builder
 * collects body, timestamp and notification id, and build turns them into a Message.
 */
package co.lorratix.app.features.messages.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

@Serializable
@Entity
data class Message(
    var notificationId: Long = DUMMY_NOTIFICATION_ID,
    var remoteContactId: Long = -1,
    val timestamp: Long = -1,
    val body: String? = null,
    var isRead: Boolean = false,
    override var synopsis: String = "",
    override var derivedIntent: String = "",
    override var link: String? = null,
    override var linkType: Summarizable.LinkType? = null
) : Summarizable {
    /**
     * Stays null until assigned, and because it is declared outside the constructor it is left out
     * of the data class's equals, hashCode, copy and toString.
     */
    @PrimaryKey
    var messageId: Long? = null
    override val defaultBody: String
        get() = body ?: ""

    // JVM-transient only; still part of the serialized form
    @Transient
    var isFromOwner: Boolean = false

    class Builder {
        private var body: String? = null
        private var notificationId: Long? = null
        private var timestamp: Long? = null

        fun setNotificationId(notificationId: Long): Builder {
            this.notificationId = notificationId
            return this
        }

        fun setTimestamp(timestamp: Long): Builder {
            this.timestamp = timestamp
            return this
        }

        fun build(): Message {
            // With no notification id set, the message gets DUMMY_NOTIFICATION_ID, which is -1000.
            val notifid = notificationId ?: Companion.DUMMY_NOTIFICATION_ID
            // Timestamp and body must both be set first; if either is missing, checkNotNull throws
            // IllegalStateException.
            val timestamp = checkNotNull(timestamp)
            val body = checkNotNull(body)
            return Message(
                notificationId = notifid,
                timestamp = timestamp,
                body = body
            )
        }

        fun setBody(body: String): Builder {
            this.body = body
            return this
        }
    }

    companion object {
        const val DUMMY_NOTIFICATION_ID: Long = -1000
    }
}
