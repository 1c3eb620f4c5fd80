/*
 * Matches spoken input once a response text exists. Each call builds an InViewSendResponseCommands
 * from the input, context and responseContent, logs it and returns its match, or null. Unlike
 * SendResponseContentInputParser, it carries no notificationKey.
 */
package co.lorratix.app.shared.core.voice.input_parser.question

import android.content.Context
import android.util.Log
import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.inview.InViewSendResponseCommands

class SendRespondContentInputParser(
    val responseContent: String
) : InputParser {
    override fun matchCommand(input: String, context: Context): MatchedCommand? {
        val commands =
            InViewSendResponseCommands(input, context, responseContent)
        Log.d(this::class.simpleName, commands.toString())
        return commands.getMatchingCommand()
    }
}
