/*
 * Conversational strategy for notifications from the com.facebook.orca package. It reports every
 * message as MessageDataType.Other and returns one fixed link for every deep link.
 */
package co.lorratix.app.shared.features.messages.domain.strategy.facebook

import android.content.Context

import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.model.MessageDataType
import co.lorratix.app.shared.features.messages.domain.strategy.ConversationalStrategy

class FacebookStrategy(context: Context) : ConversationalStrategy(context) {
    override val packageName = "com.facebook.orca"
    /**
     * Reads the base class's provider name through super and prefixes it, so the base wording is
     * kept.
     */
    override val providerName = "Facebook ${super.providerName}"

    override fun getDataType(flagsMessagePayload: String?): MessageDataType {
        return MessageDataType.Other
    }

    /**
     * The argument is never read, so every notification gets the same link.
     */
    override fun buildDeepLinkUri(notificationWithRelation: NotificationWithRelation): String {
        return "https://m.me"
    }
}
