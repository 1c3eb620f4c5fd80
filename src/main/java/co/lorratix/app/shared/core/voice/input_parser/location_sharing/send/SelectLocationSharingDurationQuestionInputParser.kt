/*
 * Answers a spoken reply to the duration question by building a new
 * SelectLocationSharingDurationMatchedCommands for each input and returning its matching command,
 * or null.
 */
package co.lorratix.app.shared.core.voice.input_parser.location_sharing.send

import android.content.Context
import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.location_sharing.send.SelectLocationSharingDurationMatchedCommands

class SelectLocationSharingDurationQuestionInputParser(
    val contactName: String?,
    val fallbackStringResId: Int
) : InputParser {
    /**
     * The parser passes itself as the last argument, so the matcher gets a reference back to this
     * instance along with the nullable contactName and fallbackStringResId.
     */
    override fun matchCommand(input: String, context: Context): MatchedCommand? {
        return SelectLocationSharingDurationMatchedCommands(
            input,
            context,
            contactName,
            fallbackStringResId,
            this
        ).getMatchingCommand()
    }
}
