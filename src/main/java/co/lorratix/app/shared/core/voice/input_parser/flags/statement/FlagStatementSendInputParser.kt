/*
 * Delegates voice input to FlagStatementSendMatchedCommands, passing along the fallback string
 * resource id kept by InputParserWithFallback and a reference to this parser.
 */
package co.lorratix.app.shared.core.voice.input_parser.flags.statement

import android.content.Context
import co.lorratix.app.shared.core.voice.input_parser.InputParserWithFallback
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.flags.statement.FlagStatementSendMatchedCommands

class FlagStatementSendInputParser(fallbackStringResId: Int) : InputParserWithFallback(fallbackStringResId) {
    /**
     * The matcher receives this parser so it can refer back to it; because a fresh matcher is made
     * per call, no state survives between inputs, and its nullable result is returned as is.
     */
    override fun matchCommand(input: String, context: Context): MatchedCommand? {
        return FlagStatementSendMatchedCommands(
            input = input,
            context = context,
            fallbackStringResId= fallbackStringResId,
            inputParser = this
        ).getMatchingCommand()
    }
}
