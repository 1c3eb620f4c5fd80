/*
 * Matches voice input through InViewResponseRepeatContentCommands, logging the matcher it built
 * before asking it for a command.
 */
package co.lorratix.app.shared.core.voice.input_parser.inview

import android.content.Context
import android.util.Log
import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.inview.InViewResponseRepeatContentCommands

class InViewResponseContentInputParser : InputParser {
    /**
     * The matcher's string form is written to the debug log under this class's simple name before
     * matching, so each input's matcher appears in the log; the nullable result is returned
     * unchanged.
     */
    override fun matchCommand(input: String, context: Context): MatchedCommand? {
        val commands = InViewResponseRepeatContentCommands(input = input, context = context)
        Log.d(this::class.simpleName, commands.toString())
        return commands.getMatchingCommand()
    }
}
