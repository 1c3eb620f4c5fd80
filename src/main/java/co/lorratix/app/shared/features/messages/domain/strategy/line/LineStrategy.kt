/*
 * Plugs LINE into the threaded single-message strategy. The contact name comes from the
 * notification title, and the contact ref comes from the "line.chat.id" extra, carried as the URI
 * of a Person built by getSender. Messages are always typed Other, and the deep link is a fixed
 * LINE chat URL.
 */
package co.lorratix.app.shared.features.messages.domain.strategy.line

import android.app.Notification
import android.app.Person
import android.content.Context
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.model.MessageDataType
import co.lorratix.app.shared.features.messages.domain.strategy.ThreadedSingleMessageStrategy

class LineStrategy(context: Context): ThreadedSingleMessageStrategy(context) {
    override val packageName: String = "jp.naver.line.android"
    /**
     * Prefixes the inherited provider name with "Line ".
     */
    override val providerName: String = "Line ${super.providerName}"

    override fun getDataType(flagsMessagePayload: String?): MessageDataType {
        return MessageDataType.Other
    }

    override fun extractContactRef(notification: Notification): String? {
        // Only the first "mailto:" is removed, so "mailto:abc" becomes "abc". The result is null
        // when the chat id extra is missing.
        return getSender(notification)?.uri?.replaceFirst("mailto:", "")
    }

    private fun getSender(notification: Notification): Person? {
        // A Person is always returned, even when the name or URI is null.
        return Person.Builder().setName(extractContactName(notification))
            .setUri(notification.extras.getString("line.chat.id")).build()
    }

    override fun extractContactName(notification: Notification): String? {
        return notification.extras.getString("android.title")
    }

    override fun buildDeepLinkUri(notificationWithRelation: NotificationWithRelation): String {
        return "https://line.me/R/nv/chat"
    }

}
