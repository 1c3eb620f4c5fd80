/*
 * Lets a subclass build a command list that ends in a repeat fallback, and passes the fallback
 * string resource and input parser held here into the wrapper it creates.
 */
package co.lorratix.app.shared.core.voice.matched_commands

import android.content.Context

import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.common.matched_command.RepeatFallbackMatchedCommand

abstract class MatchedCommandsWithFallbackRepeat(
    input: String,
    context: Context,
    val fallbackStringResId: Int,
    val inputParser: InputParser
) : MatchedCommands(input, context) {
    /**
     * The fallback is appended last, so getMatchingCommand reaches it only when no earlier command
     * matches. It is built from fallbackMatchedCommand's input, not this input.
     */
    fun commandListWithFallback(
        commandList: List<MatchedCommand>,
        fallbackMatchedCommand: MatchedCommand
    ): List<MatchedCommand> =
        commandList + RepeatFallbackMatchedCommand(
            fallbackMatchedCommand.input,
            context,
            fallbackMatchedCommand,
            fallbackStringResId,
            inputParser
        )
}
