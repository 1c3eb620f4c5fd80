/*
 * Matches spoken input for the send-response question on one notification. Each call builds a
 * SendResponseQuestionCommands from the input, context and notificationKey, logs it at debug level
 * and returns its matching command, or null.
 */
package co.lorratix.app.shared.core.voice.input_parser.question

import android.content.Context
import android.util.Log
import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.question.SendResponseQuestionCommands

class SendResponseInputParser(
    val notificationKey: String
) : InputParser {
    override fun matchCommand(input: String, context: Context): MatchedCommand? {
        val commands =
            SendResponseQuestionCommands(input, context, notificationKey)
        Log.d(this::class.simpleName, commands.toString())
        return commands.getMatchingCommand()
    }
}
