/*
 * Sends voice input to FlagMultipleChoiceSendMatchedCommands, handing it the fallback string
 * resource id stored by InputParserWithFallback together with this parser instance.
 */
package co.lorratix.app.shared.core.voice.input_parser.flags.multiple_choice

import android.content.Context
import co.lorratix.app.shared.core.voice.input_parser.InputParserWithFallback
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.flags.multiple_choice.FlagMultipleChoiceSendMatchedCommands

class FlagMultipleChoiceSendInputParser(fallbackStringResId: Int) : InputParserWithFallback(fallbackStringResId) {
    /**
     * Passing this lets the matcher refer back to the parser that created it; a new matcher is
     * built on each call and its nullable result is returned unchanged.
     */
    override fun matchCommand(input: String, context: Context): MatchedCommand? {
        return FlagMultipleChoiceSendMatchedCommands(
            input = input,
            context = context,
            fallbackStringResId = fallbackStringResId,
            inputParser = this
        ).getMatchingCommand()
    }
}
