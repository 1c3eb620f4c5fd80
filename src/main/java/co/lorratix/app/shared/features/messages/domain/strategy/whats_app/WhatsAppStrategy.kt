/*
 * Ties the conversational strategy to WhatsApp, takes a contact reference from each message's
 * sender, and builds a send link from the stored resource id.
 */
package co.lorratix.app.shared.features.messages.domain.strategy.whats_app

import android.app.Notification
import android.content.Context
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.model.MessageDataType
import co.lorratix.app.shared.features.messages.domain.strategy.ConversationalStrategy

internal class WhatsAppStrategy(context: Context) : ConversationalStrategy(context) {

    override val packageName: String = "com.whatsapp"

    /**
     * Prefixes the base provider name rather than replacing it.
     */
    override val providerName: String = "Whatsapp ${super.providerName}"

    val fallbackUrl = "https://wa.me"

    /**
     * Null when the message has no sender Person or that Person has no uri.
     */
    override fun extractContactRef(message: Notification.MessagingStyle.Message): String? =
        message.senderPerson?.uri

    /**
     * The resource id comes from the parser's shortcut id; null, empty and group ids all fall back
     * to fallbackUrl.
     */
    override fun buildDeepLinkUri(notificationWithRelation: NotificationWithRelation): String {
        val resourceId = notificationWithRelation.notification.resourceId

        if (resourceId.isNullOrEmpty()) return fallbackUrl

        if (resourceId.contains("@g.us")) {
            // group chats open the fallback url
            return fallbackUrl
        }

        // Keeps the text before the first @, so 15550001@host gives phone=15550001, and an id
        // without @ is used whole.
        return "https://api.whatsapp.com/send?phone=${resourceId.split("@").first()}"
    }

    override fun getDataType(flagsMessagePayload: String?): MessageDataType = MessageDataType.Other
}
