/*
 * Matches spoken input while memos are listed, delegating to a MoreMemosMatchedCommands built anew
 * on each call and returning its matching command, or null.
 */
package co.lorratix.app.shared.core.voice.input_parser.memos

import android.content.Context
import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.memos.MoreMemosMatchedCommands
import co.lorratix.app.shared.features.memos.domain.models.INoteItem

class ReadMemoInputParser(
    val offset: Int,
    val notes: List<INoteItem>
) : InputParser {
    override fun matchCommand(input: String, context: Context): MatchedCommand? {
        // Here notes come before offset, the reverse of this parser's constructor order.
        return MoreMemosMatchedCommands(input, context, notes, offset).getMatchingCommand()
    }
}
