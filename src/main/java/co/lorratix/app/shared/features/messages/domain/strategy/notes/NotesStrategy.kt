/*
 * Conversational strategy for the app's own notes package. Message data is always typed Other.
 * Summaries use the notification text as it stands, with no leader.
 */
package co.lorratix.app.shared.features.messages.domain.strategy.notes

import android.content.Context
import co.lorratix.app.core.SummaryDisplayOption
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.messages.domain.model.MessageDataType
import co.lorratix.app.shared.features.messages.domain.strategy.ConversationalStrategy
import co.lorratix.app.shared.features.messages.domain.strategy.Strategy

internal class NotesStrategy(context: Context): ConversationalStrategy(context) {
    override val packageName: String = "co.lorratix.app.notes"

    override fun buildDeepLinkUri(notificationWithRelation: NotificationWithRelation): String {
        throw NotImplementedError("Not implemented")
    }

    override fun getDataType(flagsMessagePayload: String?): MessageDataType {
        return MessageDataType.Other
    }

    override fun generateSummary(
        notificationWithRelation: NotificationWithRelation,
        withLeader: Boolean,
        displayOption: SummaryDisplayOption?
    ): Strategy.MessageSummary {
        // When context is present, withLeader and displayOption are ignored. The summary is the
        // notification text, or "" when it is null, with type NONE. Only a null context reaches
        // the parent's summary logic.
        if (context != null)
        return Strategy.MessageSummary(
            text = notificationWithRelation.notification.text ?: "",
            leader = "",
            type = Strategy.MessageSummary.SummaryType.NONE
        )
        return super.generateSummary(notificationWithRelation, withLeader, displayOption)
    }
}
