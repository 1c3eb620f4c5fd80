/*
 * Conversational strategy for text messages, keyed by the package name "system.sms", labelled with
 * an SMS prefix, and giving every message the Other data type.
 */
package co.lorratix.app.shared.features.messages.domain.strategy.sms

import android.app.Notification
import android.content.Context
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.model.MessageDataType
import co.lorratix.app.shared.features.messages.domain.strategy.ConversationalStrategy

class SmsStrategy(context: Context): ConversationalStrategy(context) {
    override val packageName = "system.sms"
    override val providerName = "SMS ${super.providerName}"

    /**
     * Prefixes the shortcut id with the tel scheme, so a shortcut id of "42" gives "tel:42".
     */
    override fun extractContactRef(notification: Notification): String? {
        return "tel:${notification.shortcutId}"
    }

    override fun buildDeepLinkUri(notificationWithRelation: NotificationWithRelation): String {
        TODO("Not yet implemented")
    }

    override fun getDataType(flagsMessagePayload: String?): MessageDataType {
        return MessageDataType.Other
    }
}
