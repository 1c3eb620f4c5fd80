/*
 * Ties the conversational strategy to the Telegram package, with no payload classification and no
 * chat-specific link.
 */
package co.lorratix.app.shared.features.messages.domain.strategy.telegram

import android.content.Context
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.model.MessageDataType
import co.lorratix.app.shared.features.messages.domain.strategy.ConversationalStrategy

internal class TelegramStrategy(context: Context) : ConversationalStrategy(context) {

    companion object {
        const val PACKAGE_NAME = "org.telegram.messenger"
    }

    override val packageName = PACKAGE_NAME

    /**
     * The payload is never read, so null and every string give Other.
     */
    override fun getDataType(flagsMessagePayload: String?): MessageDataType = MessageDataType.Other

    override fun buildDeepLinkUri(notificationWithRelation: NotificationWithRelation) = "tg://"

}
