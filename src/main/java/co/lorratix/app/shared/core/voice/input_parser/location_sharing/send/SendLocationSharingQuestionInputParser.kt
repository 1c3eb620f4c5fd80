package co.lorratix.app.shared.core.voice.input_parser.location_sharing.send

import android.content.Context

import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.location_sharing.send.SendLocationSharingMatchedCommands

/**
 * Answer to the question whether the location is to be shared: yes, no or cancel.
 */
class SendLocationSharingQuestionInputParser : InputParser {
    override fun matchCommand(input: String, context: Context): MatchedCommand? {
        return SendLocationSharingMatchedCommands(input, context).getMatchingCommand()
    }
}
