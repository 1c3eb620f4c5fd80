/*
 * Single-message strategy for the co.lorratix.app.flags package. generateSummary builds the base
 * summary without a leader, then adds its own leader phrase chosen by the summary type when the
 * caller asks for one. The detail screen casts the notification to NotificationWithSender and
 * hands it to FlagsDetailViewComponent. Each message in that screen is drawn as a
 * ConversationListItem, and every message is typed as Other.
 */
package co.lorratix.app.shared.features.messages.domain.strategy.flags

import android.content.Context

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import co.lorratix.app.core.SummaryDisplayOption
import co.lorratix.app.features.messages.domain.model.MessageWithSender
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.flags.presentation.detail_view.FlagsDetailViewComponent
import co.lorratix.app.shared.features.messages.domain.model.MessageDataType
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender
import co.lorratix.app.shared.features.messages.domain.strategy.RenderMessageStyleType
import co.lorratix.app.shared.features.messages.domain.strategy.SingleMessageStrategy
import co.lorratix.app.shared.features.messages.domain.strategy.Strategy
import co.lorratix.app.shared.features.messages.presentation.common.components.ConversationListItem

class FlagsStrategy(context: Context) : SingleMessageStrategy(context) {
    override val packageName = "co.lorratix.app.flags"
    override val friendlyMessageType = "flag"
    /**
     * Lazy, so the text is read from friendlyMessageType on first use, giving "a flag".
     */
    override val prefixedFriendlyMessageType by lazy { "a $friendlyMessageType" }

    /**
     * Prefixes the base class's provider name, read through super, with "Flags".
     */
    override val providerName = "Flags ${super.providerName}"

    override fun buildDeepLinkUri(notificationWithRelation: NotificationWithRelation): String {
        TODO("Not yet implemented")
    }

    /**
     * The payload is never read, so every flag message is typed Other.
     */
    override fun getDataType(flagsMessagePayload: String?): MessageDataType {
        return MessageDataType.Other
    }

    override fun generateSummary(notificationWithRelation: NotificationWithRelation, withLeader: Boolean, displayOption: SummaryDisplayOption?): Strategy.MessageSummary {
        // withLeader is always passed as false, so any leader on the result comes only from the
        // branch below.
        val summary = super.generateSummary(notificationWithRelation, false, displayOption)
        if(withLeader) {
            // A NONE summary gets "with the message: ", and a FALLBACK or SPECIFIC summary gets
            // "with the summary: ". Because the when has no else, a new SummaryType stops
            // compilation until it is handled here.
            when(summary.type) {
                Strategy.MessageSummary.SummaryType.NONE -> "with the message: "
                Strategy.MessageSummary.SummaryType.FALLBACK, Strategy.MessageSummary.SummaryType.SPECIFIC -> "with the summary: "
            }.let { leaderMessage ->
                return summary.copy(leader = leaderMessage)
            }
        }

        // Reached only when withLeader is false, returning the base summary unchanged.
        return summary
    }

    @Composable
    override fun RenderNotificationForDetail(
        notificationWithRelation: NotificationWithRelation,
        unreadMessagesCount: Int,
        emptyViewText: Int?,
        columnScope: ColumnScope,
        backButton: @Composable () -> Unit,
        onContactAction: () -> Unit,
        onOpenContactDetails: () -> Unit,
        onRespond: ((String) -> Unit)?
    ) {
        // Callers must pass a NotificationWithSender here, because the cast fails for any other
        // NotificationWithRelation. Every other argument is passed on as given.
        FlagsDetailViewComponent(
            notificationWithRelation = notificationWithRelation as NotificationWithSender,
            unreadMessagesCount = unreadMessagesCount,
            emptyViewText = emptyViewText,
            columnScope = columnScope,
            backButton = backButton,
            onContactAction = onContactAction,
            onOpenContactDetails = onOpenContactDetails,
            onRespond = onRespond,
        )
    }

    @Composable
    override fun RenderMessageForDetail(messageWithSender: MessageWithSender, messageStyle: RenderMessageStyleType, isGroup: Boolean) {
        // Passes all three arguments through unchanged, so flag messages use the shared
        // conversation row.
        ConversationListItem(
            messageStyle = messageStyle,
            messageWithSender = messageWithSender,
            isGroup = isGroup
        )
    }
}
