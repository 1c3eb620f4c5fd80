/*
 * Interprets the reply to a question that chooses an ETA sharing time.
 * SelectETASharingTimeMatchedCommands receives the input, a nullable contact name, a fallback
 * string resource and this parser.
 */
package co.lorratix.app.shared.core.voice.input_parser.eta_sharing.send

import android.content.Context

import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.eta_sharing.send.SelectETASharingTimeMatchedCommands

class SelectETASharingTimeQuestionInputParser(
    val contactName: String?,
    val fallbackStringResId: Int
): InputParser {

    override fun matchCommand(
        input: String,
        context: Context
    ): MatchedCommand? {
        // A new matcher is built for each call, so nothing carries over between utterances.
        val matchedCommands = SelectETASharingTimeMatchedCommands(input = input, context = context, contactName = contactName, fallbackStringResId = fallbackStringResId, inputParser = this)
        return matchedCommands.getMatchingCommand()
    }
}
