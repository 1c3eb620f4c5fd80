/*
 * Decides whether an Instagram notification counts as a direct message. hasCorrectChannel requires
 * three things: the notification is outside the silent group, it is posted on the direct channel,
 * and the push category in its extras matches the accepted list. isReply flags a notification as a
 * reply when its ticker text ends with "reply" or when it carries exactly one action.
 */
package co.lorratix.app.shared.features.messages.domain.strategy.instagram

import android.content.Context
import android.service.notification.StatusBarNotification
import co.lorratix.app.shared.features.messages.domain.strategy.NotificationParser

class InstagramNotificationParser(context: Context, sbn: StatusBarNotification) :
    NotificationParser(context, sbn) {
    private val replyTickerEndFlag = "reply"
    private fun isReply(): Boolean {
        return sbn.notification?.tickerText?.endsWith(replyTickerEndFlag) == true ||
            sbn.notification?.actions?.size == 1
    }

    private val acceptedPushCategories = listOf(
        PUSH_CATEGORY_TEXT, PUSH_CATEGORY_MEDIA, PUSH_CATEGORY_VOICE, PUSH_CATEGORY_DEFAULT
    )
    private val extrasPushCategoryField = "com.instagram.android.igns.logging.push_category"
    private fun inAllowedCategories(): Boolean {
        val cat = sbn.notification.extras.getString(extrasPushCategoryField, "")
        // The match is by substring, so "voice_message_x" passes on "voice_message". A missing
        // category yields "", which contains none of the entries and gives false.
        return acceptedPushCategories.any { c -> cat!!.contains(c) }
    }

    companion object {
        private const val PUSH_CATEGORY_MEDIA = "media"
        private const val PUSH_CATEGORY_VOICE = "voice_message"
        private const val PUSH_CATEGORY_TEXT = "text"
        private const val MESSAGE_CATEGORY = "msg"
        private const val PUSH_CATEGORY_DEFAULT = "default"
        const val CHANNEL_ID = "ig_direct"
        const val GROUP_KEY = "silent"
    }

    /**
     * && short-circuits, so the extras lookup runs only after the group and channel checks pass.
     */
    override val hasCorrectChannel: Boolean
        get() = sbn.notification.group != GROUP_KEY &&
            sbn.notification.channelId == CHANNEL_ID &&
            inAllowedCategories()
}
