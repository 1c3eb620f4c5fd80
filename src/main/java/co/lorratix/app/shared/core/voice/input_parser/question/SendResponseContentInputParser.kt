/*
 * Matches spoken input about a prepared response to one notification. Each call builds a
 * SendResponseContentCommands from the input, context, responseContent and notificationKey, logs
 * it at debug level, then returns its matching command, or null.
 */
package co.lorratix.app.shared.core.voice.input_parser.question

import android.content.Context
import android.util.Log
import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.question.SendResponseContentCommands

class SendResponseContentInputParser(
    val responseContent: String,
    val notificationKey: String
) : InputParser {
    override fun matchCommand(input: String, context: Context): MatchedCommand? {
        val commands =
            SendResponseContentCommands(input, context, responseContent, notificationKey)
        Log.d(this::class.simpleName, commands.toString())
        return commands.getMatchingCommand()
    }
}
