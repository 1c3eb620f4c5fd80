/*
 * Stores a captured status-bar notification as a Room row and a serializable object, with its
 * parsed fields and a bit-flag state. Its helpers derive a cached avatar file name, read and
 * parked flags, and messaging-style messages. The messages come from the in-memory raw
 * notification, which is neither stored nor serialized. The nested converters store
 * NotificationType as its string value.
 */
package co.lorratix.app.features.messages.domain.model

import android.app.Notification.MessagingStyle
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.service.notification.StatusBarNotification
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import co.lorratix.app.core.test.support.ext.android.app.NotificationExt
import java.io.File
import java.util.Base64
import java.util.Date
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The unique index on key makes a second row with the same key conflict on insert.
 */
@Serializable
@Entity(indices = [Index(value = ["key"], unique = true)])
data class Notification(
        @PrimaryKey var notificationId: Long? = null,
        var key: String,
        var remoteContactId: Long? = null,
        var packageName: String,
        var profileId: String? = null,
        var resourceId: String? = null,
        var tag: String? = null,
        var state: Int = NotificationState.NEW.value,
        var type: NotificationType = NotificationType.UNKNOWN,
        var isGrouped: Boolean = false,
        var isGroupChat: Boolean = false,
        var title: String,
        var bigTitle: String? = null,
        var text: String? = null,
        var longText: String? = null,
        var flagsMessageType: String? = null,
        var flagsMessagePayload: String? = null,
        @ColumnInfo(name = "groupId") var flagsMessageThreadId: Long? = null,
        @ColumnInfo(defaultValue = "0") var isFromOwner: Boolean = false,
        var timestamp: Long? = null,
        var lastUpdatedAt: Long = Date().time,
        var hasCorrectChannel: Boolean = true,
        var isPublished: Boolean? = null,
        @ColumnInfo(defaultValue = "") override var synopsis: String? = "",
        @ColumnInfo(defaultValue = "") override var derivedIntent: String = "",
        override var link: String? = null,
        override var linkType: Summarizable.LinkType? = null,
) : java.io.Serializable, Summarizable {
    /**
     * Room, kotlinx serialization and Java serialization all skip raw, so rows that are loaded or
     * deserialized have it null and messages is empty.
     */
    @Transient
    @kotlin.jvm.Transient
    @Ignore
    var raw: StatusBarNotification? = null

    companion object {
        const val EMPTY_ID = -1000L
    }

    fun loadIcon(context: Context): Bitmap? {
        // This returns null when there is no cache directory. It also returns null when the file
        // is missing or BitmapFactory cannot decode it.
        context.cacheDir ?: return null

        val file = File(context.cacheDir.absolutePath
                + "/" + this.iconFilename + ".png")

        if (!file.exists()) {
            return null
        }

        return BitmapFactory.decodeFile(file.absolutePath)
    }

    /**
     * Unpadded Base64 of packageName and key, with '/' swapped for '_' so neither part adds a path
     * separator. For example, "ab" encodes to "YWI".
     */
    val iconFilename: String
        get() = Base64.getEncoder().withoutPadding().run {
            "avatar-" + encodeToString(this@Notification.packageName.toByteArray(Charsets.UTF_8)).replace('/', '_') +
                "-" + encodeToString(key.toByteArray(Charsets.UTF_8)).replace('/', '_')
        }

    val isRead: Boolean get() = state.hasState(NotificationState.READ)
    val isParked: Boolean get() = state.hasState(NotificationState.PARKED)

    /**
     * This is true for every type except FLAG and FLAGS_INVITATION.
     */
    val hasUnderlyingApp: Boolean
            get() = this.type !in arrayOf(
                    NotificationType.FLAG,
                    NotificationType.FLAGS_INVITATION
            )


    /** Marks the notification as new and unread, and refreshes its update time */
    fun flagUpdated() {
        this.lastUpdatedAt = Date().time
        // Infix or and and share precedence and run left to right: (state or NEW) and not READ,
        // which sets the NEW bit and clears the READ bit.
        this.state = this.state or NotificationState.NEW.value and NotificationState.READ.value.inv()
    }

    val messages: List<MessagingStyle.Message>
        get() {
            // The result is an empty list if raw, its notification, its extras or the
            // "android.messages" array is missing.
            val bundles = raw?.notification?.extras?.getParcelableArray("android.messages")
                    ?: return ArrayList()

            // On API 30 and above the platform parser is used and its result is asserted non-null;
            // older versions use NotificationExt.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                MessagingStyle.Message.getMessagesFromBundleArray(bundles)!!
            else
                NotificationExt.getMessagesFromBundleArray(bundles)
        }

    /**
     * This prefers longText, then text, then an empty string.
     */
    override val defaultBody: String get() = longText ?: text ?: ""

    class TypeConverters {
        @TypeConverter
        fun fromNotificationType(value: NotificationType?): String? = value?.value

        /**
         * valueOf looks up by enum constant name and throws IllegalArgumentException for a string
         * that matches no constant. Null maps to null.
         */
        @TypeConverter
        fun toNotificationType(value: String?): NotificationType? =
                if (value != null) NotificationType.valueOf(value) else null
    }
}
