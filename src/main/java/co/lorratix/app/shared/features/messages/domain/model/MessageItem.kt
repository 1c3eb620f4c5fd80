package co.lorratix.app.shared.features.messages.domain.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.service.notification.StatusBarNotification
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.drawable.IconCompat
import co.lorratix.app.core.util.PackageUtils
import co.lorratix.app.features.contacts.domain.model.SystemContact
import co.lorratix.app.features.messages.domain.model.MessageWithSender
import co.lorratix.app.features.messages.domain.model.Notification
import co.lorratix.app.features.messages.domain.model.NotificationState
import co.lorratix.app.features.messages.domain.model.NotificationType
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.features.messages.domain.model.Summarizable
import co.lorratix.app.features.messages.domain.model.WithCalendar
import co.lorratix.app.features.messages.domain.model.hasState
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper
import co.lorratix.app.shared.features.messages.domain.model.notification.getStrategy
import java.util.Date

/**
 * Blank or whitespace-only text gives null; "  " gives null, "a" stays "a".
 */
fun String.toStringOrNull() = ifBlank { null }

class MessageItem(
    /**
     * Unique identifier for the message within the context of the user.
     */
    val id: Long,

    /**
     * The key from the StatusBarNotification
     */
    val key: String? = null,

    /**
     * The menu icon to display for the message
     */
    val icon: Icon? = null,

    /**
     * The menu icon to display for the message, as a res id
     */
    val iconRes: Int? = null,

    /**
     * The menu icon to display for the message, as a bitmap
     */
    val iconBitmap: Bitmap? = null,

    /**
     * The menu icon to display for the message, as an IconCompat
     */
    val iconCompat: IconCompat? = null,

    /**
     * The color to use for the message background
     */
    val color: Int? = null,

    /**
     * The background drawable to use for the message
     */
    @Deprecated("Unused")
    val backgroundDrawable: Int? = null,

    /**
     * Index of message within the timeline messages for an app.
     */
    val position: Int? = null,

    /**
     * Indicates if the message is a household onboarding screen
     */
    val isOnboarding: Boolean = false,

    /**
     * Parked / Backshelved notification and Stack Top Peek message
     */
    val isParked: Boolean = false,

    /**
     * Determines which messages to be find when logging messages
     */
    @Deprecated("Unused")
    val isLogged: Boolean = false,

    /**
     * Property indicating if the message is unread
     */
    val isUnread: Boolean = false,

    /**
     * Property indicating if the message is a Flags app Flag invitation
     */
    val isFlagsInvitation: Boolean = false,

    /**
     * Property that indicates if message contains a link
     */
    val link: String? = null,

    val linkType: Summarizable.LinkType? = null,

    /**
     * Property indicating if the message is from a key contact
     */
    var isFromKeyContact: Boolean = false,

    /**
     * Property indicating if the message is from a work contact
     */
    var isFromWorkContact: Boolean = false,

    /**
     * Property indicating if the message is from a private contact
     */
    var isFromPrivateContact: Boolean = false,

    /**
     * Property indicating if the message is a Flag message
     */
    var isFlagMessage: Boolean = false,

    /**
     * Application name that was used to create the notification
     */
    val appName: String,

    /**
     * Message Text
     */
    var primaryText: String,

    /**
     * Secondary/Sub Message Text
     */
    val secondaryText: String,

    /**
     * Messages that were sent
     */
    val messages: List<MessageWithSender>? = null,

    /**
     * Timestamp representing when the message was received
     */
    override var timestamp: Long? = null,

    override var endTimestamp: Long? = null,

    /**
     * The original notification containing the some of the information
     * used to create this object
     */
    var notification: Notification? = null,

    /**
     * The original notification containing the some of the information
     * used to create this object
     */
    val notificationWithRelation: NotificationWithRelation? = null,

    /**
     * Original status bar notification wrapper
     */
    @Deprecated("Unused")
    var statusBarNotification: StatusBarNotification? = null,

    /**
     * Wrapper around any contact details that may be set
     */
    var contactDetails: ContactDetailWrapper? = null,

    /**
     * Type of data that the message string is
     */
    val dataType: MessageDataType = MessageDataType.Other
) : WithCalendar {

    init {
        if (timestamp == null) {
            timestamp = Date().time
        }
    }

    /**
     * Retrieves the sorted messages based on their timestamp.
     *
     * This property extracts the `messages` from the current object,
     * sorts them in ascending order based on the `timestamp` attribute of their nested `message`,
     * and returns the sorted list. If `messages` is null, this will return null.
     *
     * @return A list of `MessageWithSender` sorted by their associated `message.timestamp`,
     * or null if `messages` is null.
     */
    val sortedMessages: List<MessageWithSender>?
        get() = this.messages?.sortedBy { it.message.timestamp }

    /**
     * Checks the body of the last message for a part that has a character not matched by
     * `emojiRegex` and that is not a web link.
     *
     * @return `true` if such a part exists; `false` otherwise.
     */
    val hasSummarizableContent: Boolean
        get() {
            val emojiRegex = "".toRegex()
            // Regex for URLs (http:, https:)
            val webLinkRegex = "https?://\\S+".toRegex()

            val body = messages?.lastOrNull()?.message?.body
            val hasEmoji = body?.split("".toRegex())?.any { it ->
                it.any { it -> !emojiRegex.matches(it.toString()) } && !webLinkRegex.matches(
                    it
                )
            }

            return true == hasEmoji
        }

    /**
     * Generates a unique identifier for this message.
     *
     * For the reminders and notes packages the `key` is used, falling back to the package name
     * and `id` if the `key` is null. Otherwise the `notificationId` of the notification is used,
     * falling back to the `key` and `id` if no `notificationId` exists.
     *
     * @return A string representing the unique identifier for this message.
     */
    val identifier: String
        get() = notification?.packageName.let {
            when (it) {
                "co.lorratix.app.reminders",
                "co.lorratix.app.notes" -> key ?: "$it::$id"

                else -> notification?.notificationId ?: "$key::$id"
            }
        }.toString()

    /**
     * Retrieves the icon associated with this message's notification, based on the package name.
     *
     * Uses the `PackageUtils.loadIconForPackageName` function to load the icon corresponding to
     * the package name of the associated notification. If the notification is null, `null` is returned.
     *
     * @param context The application context to access the package manager.
     * @return The loaded `Icon` associated with the package name, or `null` if the notification is null
     *         or the icon cannot be found.
     */
    fun getIcon(context: Context): Icon? {
        return notification?.let { PackageUtils.loadIconForPackageName(context, it.packageName) }
    }

    /**
     * Retrieves the icon associated with this message's notification as a bitmap, based on the package name.
     *
     * Uses the `PackageUtils.loadDrawableForPackageName` function to load a drawable for the package name,
     * then converts that drawable to a bitmap. If the notification is null or the drawable cannot be loaded,
     * `null` is returned.
     *
     * @param context The application context to access the package manager.
     * @return The loaded `Bitmap` representing the icon associated with the package name, or `null`
     *         if the notification is null or the drawable cannot be found.
     */
    fun getIconBitmap(context: Context): Bitmap? {
        return notification?.let {
            PackageUtils.loadDrawableForPackageName(context, it.packageName)?.toBitmap()
        }
    }

    /**
     * Checks whether the message string is a link
     */
    val hasLink: Boolean
        get() {
            return link != null
        }

    /**
     * Builds a MessageItem from a Builder instance
     */
    class Builder(context: Context?) {
        private lateinit var messageItem: MessageItem
        private var notificationWithRelation: NotificationWithRelation? = null
        var context: Context? = context

        private fun buildFromNotification() {
            notificationWithRelation?.let { notification ->
                val isFromKeyContacts = messages.any { message ->
                    message.resolvedRemoteContact.systemContact?.hasTypeLabel(
                        SystemContact.TYPE_KEY_CONTACTS
                    ) == true
                }
                val strategy = notification.notification.getStrategy(context!!)
                val dataType =
                    strategy.getDataType(notification.notification.flagsMessagePayload)
                val title = notification.notification.title

                val text = when (notification.notification.type) {
                    NotificationType.PARTNER,
                    NotificationType.FLAGS_INVITATION -> {
                        notification.notification.text?.toStringOrNull()
                            ?: notification.notification.longText
                            ?: ""
                    }

                    else -> {
                        strategy.generateSummary(notification, false).toString()
                    }
                }

                val id = notification.notification.notificationId ?: EMPTY_ID
                val key = notification.notification.key
                val appName = PackageUtils.getFriendlyName(notification.notification.packageName)

                /**
                 * The notification timestamp.
                 */
                val timestamp = notification.notification.timestamp

                val isStackTopPeeked =
                    notification.notification.state.hasState(NotificationState.PARKED)

                val isUnread =
                    !notification.notification.state.hasState(NotificationState.READ)

                val link = strategy.getLink(notification)

                val linkType = strategy.getLinkType(notification)

                val n = notification.notification

                val messages = this.messages
                val statusBarNotification = notification.notification.raw

                /**
                 * The app icon as an IconCompat.
                 */
                val iconCompat: IconCompat? =
                    PackageUtils.loadIconCompatForPackageName(context!!, notification.notification.packageName);

                /**
                 * The app icon as a bitmap.
                 */
                val iconBitmap: Bitmap? =
                    PackageUtils.loadDrawableForPackageName(
                        context!!,
                        notification.notification.packageName
                    )
                        ?.toBitmap()

                val isFromWorkContact = messages.any { message ->
                    message.resolvedRemoteContact.systemContact?.hasTypeLabel(
                        SystemContact.TYPE_WORK
                    ) == true
                }

                val isFromPrivateContact = this.messages.any { message ->
                    message.resolvedRemoteContact.systemContact?.hasTypeLabel(
                        SystemContact.TYPE_PRIVATE
                    ) == true
                }

                val isFlagMessage =
                    this.messages.any { message ->
                        message.resolvedRemoteContact.systemContact?.hasTypeLabel(
                            SystemContact.TYPE_FLAGS
                        ) == true
                    } || (notification.notification.packageName == "co.lorratix.app.flags")


                messageItem = MessageItem(
                    id = id,
                    position = null,
                    key = key,
                    isOnboarding = false,
                    isParked = isStackTopPeeked,
                    isUnread = isUnread,
                    isFlagsInvitation = false,
                    link = link,
                    linkType = linkType,
                    isFromKeyContact = isFromKeyContacts,
                    isFromWorkContact = isFromWorkContact,
                    isFromPrivateContact = isFromPrivateContact,
                    isFlagMessage = isFlagMessage,
                    iconCompat = iconCompat,
                    iconBitmap = iconBitmap,
                    appName = appName,
                    primaryText = title,
                    secondaryText = text,
                    messages = messages,
                    statusBarNotification = statusBarNotification,
                    notification = n,
                    notificationWithRelation = notificationWithRelation,
                    timestamp = timestamp,
                    dataType = dataType,
                )
            }
        }

        private fun overrideTimelineProperties(notification: NotificationWithSender): Builder {
            notification.resolvedRemoteContact.remoteContact.name?.let { name ->
                messageItem.primaryText = name
            }

            notification.resolvedRemoteContact.systemContact?.let { contact ->
                messageItem.isFromKeyContact = contact.hasTypeLabel(SystemContact.TYPE_KEY_CONTACTS)
            }

            return this
        }


        fun build(): MessageItem {
            buildFromNotification()
            when (notificationWithRelation) {
                is NotificationWithSender -> overrideTimelineProperties(notificationWithRelation as NotificationWithSender)
            }
            return messageItem
        }

        fun setNotification(notificationWithRelation: NotificationWithRelation): Builder {
            this.notificationWithRelation = notificationWithRelation
            return this
        }

        private val messages: List<MessageWithSender>
            get() {
                if (notificationWithRelation is NotificationWithMessagesAndSenders) {
                    return (notificationWithRelation as NotificationWithMessagesAndSenders).messages
                }
                return emptyList()
            }

    }

    companion object {
        const val EMPTY_ID = -1000L

        /**
         * Converts a list of notifications to message items
         */
        fun fromNotifications(
            context: Context,
            notifications: List<NotificationWithRelation>
        ): List<MessageItem> {
            return notifications.map {
                fromNotification(
                    context,
                    it
                )
            }
        }

        /**
         * Converts a notification to a MessageItem instance
         */
        private fun fromNotification(
            context: Context,
            notification: NotificationWithRelation
        ): MessageItem {
            val builder = Builder(context)
            return builder
                .setNotification(notification)
                .build()
        }
    }
}
