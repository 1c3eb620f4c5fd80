/*
 * Fills in the archived-message rules of FilteredOverviewScriptBuilder: which commands start or
 * continue the readout, which items count, and which parser takes the read-on answer. By default a
 * page holds 5 messages from offset 0; with 7 parked items and enough ordinals, five are read and
 * then the read-on question is asked.
 */
package co.lorratix.app.shared.core.voice.script.main

import android.content.Context
import co.lorratix.app.shared.core.voice.input_parser.main.GetOverviewOfArchivedInputParser
import co.lorratix.app.shared.core.voice.matched_commands.MainMatchedCommands
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.main.GetOverviewOfArchivedMatchedCommands
import co.lorratix.app.shared.features.messages.domain.model.MessageItem

/** Reads the archived (parked) messages. */
class GetOverviewOfArchivedScriptBuilder(
    override var context: Context?,
    limit: Int = 5,
    offset: Int = 0,
    messageItems: List<MessageItem>
) : FilteredOverviewScriptBuilder(context, limit, offset, messageItems, "read archived messages") {

    /**
     * Both the first request and a yes to the read-on question are accepted, so every page goes
     * through this builder.
     */
    override fun accepts(command: MatchedCommand) =
        command is MainMatchedCommands.GetOverviewOfArchived || command is GetOverviewOfArchivedMatchedCommands.AnswerYes

    /**
     * Only parked items are kept, and the offset is counted among them.
     */
    override fun includes(item: MessageItem) = item.isParked

    /**
     * The parser gets this page's offset and the full, unfiltered item list.
     */
    override fun readOnParser() = GetOverviewOfArchivedInputParser(offset, messageItems)
}
