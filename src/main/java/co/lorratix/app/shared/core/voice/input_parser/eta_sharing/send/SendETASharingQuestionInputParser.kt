package co.lorratix.app.shared.core.voice.input_parser.eta_sharing.send

import android.content.Context

import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.eta_sharing.send.SendETASharingMatchedCommands

/**
 * Answer to the question whether the ETA is to be sent: yes, no or cancel.
 */
class SendETASharingQuestionInputParser : InputParser {
    override fun matchCommand(input: String, context: Context): MatchedCommand? {
        return SendETASharingMatchedCommands(input, context).getMatchingCommand()
    }
}
