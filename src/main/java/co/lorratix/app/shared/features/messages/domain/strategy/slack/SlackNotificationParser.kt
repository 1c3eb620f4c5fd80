/*
 * Parses Slack notifications into resource id, sender and title for the shared parser. The
 * group-conversation flag is read once from the extras. It decides where the title comes from and
 * how the resource id is chosen. The channel check keeps mention notifications and drops in-app
 * reply ones.
 */
package co.lorratix.app.shared.features.messages.domain.strategy.slack

import android.app.Notification
import android.content.Context
import android.os.Parcelable
import android.service.notification.StatusBarNotification
import co.lorratix.app.core.test.support.ext.android.app.NotificationExt
import co.lorratix.app.shared.features.messages.domain.strategy.NotificationParser

class SlackNotificationParser(context: Context, sbn: StatusBarNotification) : NotificationParser(context, sbn) {
    companion object {
        val CHANNEL_ID_PATTERN = Regex(
            ".*messages_mentions.*",
            setOf(RegexOption.IGNORE_CASE)
        )

        val REPLY_MESSAGE_CHANNEL_ID_PATTERN = Regex(
            ".*messages_mentions_inapp.*",
            setOf(RegexOption.IGNORE_CASE)
        )
    }
    override val isGroupChat = extras.getBoolean(Notification.EXTRA_IS_GROUP_CONVERSATION)

    override val resourceId: String? get() {
        // This reads the overridden title getter below, so for a group the hidden conversation
        // title, such as "#general", becomes the id itself.
        return when {
            // Group chat with resource ID
            isGroupChat && title.startsWith('#') -> title
            // Group chat without resource ID
            isGroupChat -> ""
            // Individual chat
            else -> {
                // Any exception here becomes "unknown": a missing messages array failing the !!,
                // an empty array, or a first element that is not a Message.
                try {
                    val messages =
                        extras.getParcelableArray(Notification.EXTRA_MESSAGES)
                    val parsedMessages = NotificationExt.getMessagesFromBundleArray(messages!!)
                    val message = parsedMessages[0] as Notification.MessagingStyle.Message
                    message.senderPerson?.key ?: "unknown"
                } catch (e: java.lang.Exception) {
                    return  "unknown"
                }
            }
        }
    }

    /**
     * Both patterns match anywhere in the id and ignore case, so "x_messages_mentions" passes and
     * "MESSAGES_MENTIONS_INAPP" fails the second test.
     */
    override val hasCorrectChannel = CHANNEL_ID_PATTERN.matches(sbn.notification.channelId)
            && !REPLY_MESSAGE_CHANNEL_ID_PATTERN.matches(sbn.notification.channelId)
    /**
     * Computed once at construction through the title getter, after isGroupChat is already set.
     */
    override val sender = title

    override val title: String
        get() =  if(isGroupChat)
            extras.getCharSequence("android.hiddenConversationTitle", "")
                .toString()
            else extras.getCharSequence(Notification.EXTRA_TITLE, "").toString()

}
