/*
 * Binds the conversational strategy to the Google Messages package and keeps inherited behavior
 * except for two overrides: the data type is always Other, regardless of the payload, and deep
 * link building is replaced.
 */
package co.lorratix.app.shared.features.messages.domain.strategy.google_messages

import android.content.Context

import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.model.MessageDataType
import co.lorratix.app.shared.features.messages.domain.strategy.ConversationalStrategy

class GoogleMessagesStrategy(context: Context) : ConversationalStrategy(context) {

    override val packageName = "com.google.android.apps.messaging"

    override fun getDataType(flagsMessagePayload: String?): MessageDataType {
        return MessageDataType.Other
    }

    override fun buildDeepLinkUri(notificationWithRelation: NotificationWithRelation): String {
        return ""
    }
}
