package co.lorratix.app.shared.core.voice.input_parser.location_sharing.request

import android.content.Context

import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.location_sharing.request.RequestLocationSharingMatchedCommands

/**
 * Answer to the question whether the location sharing request is to be sent: yes, no or cancel.
 */
class RequestLocationSharingQuestionInputParser : InputParser {
    override fun matchCommand(input: String, context: Context): MatchedCommand? {
        return RequestLocationSharingMatchedCommands(input, context).getMatchingCommand()
    }
}
