/*
 * Passes every dictated utterance for a new memo to NewMemoContentMatchedCommands and returns what
 * its getMatchingCommand picks, keeping no state of its own.
 */
package co.lorratix.app.shared.core.voice.input_parser.memos

import android.content.Context

import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.memos.NewMemoContentMatchedCommands

/**
 * Takes the dictated content of a new memo.
 */
class NewMemoContentInputParser : InputParser {
    override fun matchCommand(input: String, context: Context): MatchedCommand? {
        // The matcher is built afresh for each input.
        return NewMemoContentMatchedCommands(input, context).getMatchingCommand()
    }
}
