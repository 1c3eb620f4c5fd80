/*
 * Strategy for the reminders package, built on the shared conversational strategy, which gives
 * every message the same data type and does not build a deep link.
 */
package co.lorratix.app.shared.features.messages.domain.strategy.reminders

import android.content.Context
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.model.MessageDataType
import co.lorratix.app.shared.features.messages.domain.strategy.ConversationalStrategy

class RemindersStrategy(context: Context) : ConversationalStrategy(context) {
    override val packageName = "co.lorratix.app.reminders"

    /**
     * The flags payload is ignored, so null and non-null input both map to MessageDataType.Other.
     */
    override fun getDataType(flagsMessagePayload: String?): MessageDataType {
        return MessageDataType.Other
    }

    override fun buildDeepLinkUri(notificationWithRelation: NotificationWithRelation): String {
        throw NotImplementedError("Not implemented")
    }
}
