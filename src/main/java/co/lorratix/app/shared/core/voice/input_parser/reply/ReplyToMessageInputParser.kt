package co.lorratix.app.shared.core.voice.input_parser.reply

import android.content.Context

import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.reply.ReplyToMessageMatchedCommands

/**
 * Takes the dictated reply to a message; empty input asks again and cancel ends the dialog.
 */
class ReplyToMessageInputParser : InputParser {
    override fun matchCommand(input: String, context: Context): MatchedCommand? {
        return ReplyToMessageMatchedCommands(input, context).getMatchingCommand()
    }
}
