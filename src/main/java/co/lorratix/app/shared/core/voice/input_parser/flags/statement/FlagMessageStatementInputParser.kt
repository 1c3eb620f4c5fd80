/*
 * Hands every dictated utterance for a new flag statement to a FlagStatementMatchedCommands, whose
 * getMatchingCommand decides the result; the parser itself holds no state.
 */
package co.lorratix.app.shared.core.voice.input_parser.flags.statement

import android.content.Context

import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.flags.statement.FlagStatementMatchedCommands

/**
 * Takes the dictated text of a new flag statement, or cancel.
 */
class FlagMessageStatementInputParser : InputParser {
    override fun matchCommand(input: String, context: Context): MatchedCommand? {
        // A new matcher is built from each input, so no match result carries over from one answer
        // to the next.
        return FlagStatementMatchedCommands(input, context).getMatchingCommand()
    }
}
