/*
 * Fills in the unread-message rules of FilteredOverviewScriptBuilder: accepted commands, kept
 * items and the read-on parser. With the default limit of 5 and offset 0, eight unread items give
 * five read lines and then the question, provided the ordinals reach that far.
 */
package co.lorratix.app.shared.core.voice.script.main

import android.content.Context
import co.lorratix.app.shared.core.voice.input_parser.main.GetOverviewOfUnreadInputParser
import co.lorratix.app.shared.core.voice.matched_commands.MainMatchedCommands
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.main.GetOverviewOfUnreadMatchedCommands
import co.lorratix.app.shared.features.messages.domain.model.MessageItem

/** Reads the unread messages. */
class GetOverviewOfUnreadScriptBuilder(
    override var context: Context?,
    limit: Int = 5,
    offset: Int = 0,
    messageItems: List<MessageItem>
) : FilteredOverviewScriptBuilder(context, limit, offset, messageItems, "read unread messages") {

    /**
     * A yes to the read-on question comes back through this builder just like the first request.
     */
    override fun accepts(command: MatchedCommand) =
        command is MainMatchedCommands.GetOverviewOfUnread || command is GetOverviewOfUnreadMatchedCommands.AnswerYes

    /**
     * Unread state alone decides which items count; the offset is applied after this filter.
     */
    override fun includes(item: MessageItem) = item.isUnread

    /**
     * Passes on this page's offset with the whole unfiltered list.
     */
    override fun readOnParser() = GetOverviewOfUnreadInputParser(offset, messageItems)
}
