/*
 * Turns spoken input into a command by handing it to a new ReplyToMessageSendMatchedCommands,
 * built on every call from the input, context, fallback string id and this parser, and returning
 * its match.
 */
package co.lorratix.app.shared.core.voice.input_parser.reply

import android.content.Context

import co.lorratix.app.shared.core.voice.input_parser.InputParserWithFallback
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.reply.ReplyToMessageSendMatchedCommands

class ReplyToMessageSendInputParser(fallbackStringResId: Int): InputParserWithFallback(fallbackStringResId) {

    override fun matchCommand(input: String, context: Context): MatchedCommand? {
        return ReplyToMessageSendMatchedCommands(input, context, fallbackStringResId, this).getMatchingCommand()
    }

}
