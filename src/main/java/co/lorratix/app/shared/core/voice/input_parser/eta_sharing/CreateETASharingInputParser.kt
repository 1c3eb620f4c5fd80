/*
 * Turns a spoken phrase into an ETA sharing creation command by handing it to
 * CreateETASharingMatchedCommands, and builds a fresh matcher on every call because the parser
 * holds no state.
 */
package co.lorratix.app.shared.core.voice.input_parser.eta_sharing

import android.content.Context
import android.util.Log

import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.eta_sharing.CreateETASharingMatchedCommands

class CreateETASharingInputParser: InputParser {
    override fun matchCommand(
        input: String,
        context: Context
    ): MatchedCommand? {
        val matchedCommands = CreateETASharingMatchedCommands(input = input, context = context)
        // Logs the matcher at debug level, tagged with the class name.
        Log.d(this::class.simpleName, matchedCommands.toString())
        return matchedCommands.getMatchingCommand()
    }
}
