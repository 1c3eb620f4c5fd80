/*
 * Interprets the answer to an ETA sharing request question through
 * RequestETASharingMatchedCommands, which receives a fallback string resource and the parser
 * itself.
 */
package co.lorratix.app.shared.core.voice.input_parser.eta_sharing.request

import android.content.Context

import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.eta_sharing.request.RequestETASharingMatchedCommands

class RequestETASharingQuestionInputParser(
    val fallbackStringResId: Int
): InputParser {

    override fun matchCommand(
        input: String,
        context: Context
    ): MatchedCommand? {
        // Passes this as inputParser, so the matcher receives the same parser whose matchCommand
        // is running, together with the stored fallbackStringResId.
        val matchedCommands = RequestETASharingMatchedCommands(input = input, context = context, fallbackStringResId = fallbackStringResId, inputParser = this)
        return matchedCommands.getMatchingCommand()
    }
}
