/*
 * Interprets the reply to a question about changing the ETA sharing time. It passes the input,
 * contact name, fallback string resource and optional current ETA to
 * EditETASharingTimeMatchedCommands.
 */
package co.lorratix.app.shared.core.voice.input_parser.eta_sharing.send

import android.content.Context

import co.lorratix.app.core.util.ETATime
import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.eta_sharing.send.EditETASharingTimeMatchedCommands

class EditETASharingTimeQuestionInputParser(
    val contactName: String?,
    val fallbackStringResId: Int,
    private val currentETA: ETATime? = null,
): InputParser {

    override fun matchCommand(
        input: String,
        context: Context
    ): MatchedCommand? {
        val matchedCommands = EditETASharingTimeMatchedCommands(
            input = input,
            context = context,
            contactName = contactName,
            fallbackStringResId = fallbackStringResId,
            currentETA = currentETA,
            inputParser = this,
        )
        return matchedCommands.getMatchingCommand()
    }
}
