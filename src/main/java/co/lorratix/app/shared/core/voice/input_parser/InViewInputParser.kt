/*
 * Interprets spoken input in the context of one open message by building a fresh matcher around
 * that item on each call.
 */
package co.lorratix.app.shared.core.voice.input_parser

import android.content.Context
import android.util.Log

import co.lorratix.app.shared.core.voice.matched_commands.InViewMatchedCommands
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.features.messages.domain.model.MessageItem

class InViewInputParser(val messageItem: MessageItem): InputParser {
    override fun matchCommand(input: String, context: Context): MatchedCommand? {
        val parser = InViewMatchedCommands(input, context, messageItem)
        // Logs the matcher's string form at debug level before it is asked for a command.
        Log.d(javaClass.kotlin.simpleName, parser.toString())
        return parser.getMatchingCommand()
    }
}
