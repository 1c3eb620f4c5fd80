/*
 * Forwards each dictated utterance for a flag yes/no question to FlagYesNoQuestionMatchedCommands
 * and returns its chosen command; the parser keeps nothing between calls.
 */
package co.lorratix.app.shared.core.voice.input_parser.flags.yes_no_question

import android.content.Context

import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.flags.yes_no_question.FlagYesNoQuestionMatchedCommands

/**
 * Takes the dictated text of a new flag yes/no question, or cancel.
 */
class FlagMessageYesNoQuestionInputParser : InputParser {
    override fun matchCommand(input: String, context: Context): MatchedCommand? {
        // Each call builds its own matcher from the input, so earlier answers cannot affect this
        // one.
        return FlagYesNoQuestionMatchedCommands(input, context).getMatchingCommand()
    }
}
