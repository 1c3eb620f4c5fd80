/*
 * Turns a spoken phrase into a flag message creation command through
 * CreateFlagMessageMatchedCommands; no state is kept, so each call builds its own matcher.
 */
package co.lorratix.app.shared.core.voice.input_parser.flags

import android.content.Context
import android.util.Log

import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.flags.CreateFlagMessageMatchedCommands

class CreateFlagMessageInputParser: InputParser {
    override fun matchCommand(
        input: String,
        context: Context
    ): MatchedCommand? {
        val matchedCommands = CreateFlagMessageMatchedCommands(input = input, context = context)
        // Logs the matcher's string form at debug level under the class name.
        Log.d(this::class.simpleName, matchedCommands.toString())
        return matchedCommands.getMatchingCommand()
    }
}
