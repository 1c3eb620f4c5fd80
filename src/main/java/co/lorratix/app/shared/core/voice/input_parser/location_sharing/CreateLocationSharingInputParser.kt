/*
 * Runs voice input through CreateLocationSharingMatchedCommands and logs that matcher before
 * returning whatever command it matches.
 */
package co.lorratix.app.shared.core.voice.input_parser.location_sharing

import android.content.Context
import android.util.Log
import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.location_sharing.CreateLocationSharingMatchedCommands

class CreateLocationSharingInputParser() : InputParser {
    /**
     * A new matcher is built per call, logged at debug level with this class's simple name as the
     * tag, and then queried; its nullable result goes back to the caller unchanged.
     */
    override fun matchCommand(input: String, context: Context): MatchedCommand? {
        val commands = CreateLocationSharingMatchedCommands(input = input, context = context)
        Log.d(this::class.simpleName, commands.toString())
        return commands.getMatchingCommand()
    }
}
