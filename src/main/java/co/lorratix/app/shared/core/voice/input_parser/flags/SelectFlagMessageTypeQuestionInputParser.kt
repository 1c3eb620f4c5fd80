package co.lorratix.app.shared.core.voice.input_parser.flags

import android.content.Context

import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.flags.SelectFlagMessageTypeMatchedCommands

/**
 * Answer to the question which flag message type to create, by number or by type name.
 */
class SelectFlagMessageTypeQuestionInputParser : InputParser {
    override fun matchCommand(input: String, context: Context): MatchedCommand? {
        return SelectFlagMessageTypeMatchedCommands(input, context).getMatchingCommand()
    }
}
