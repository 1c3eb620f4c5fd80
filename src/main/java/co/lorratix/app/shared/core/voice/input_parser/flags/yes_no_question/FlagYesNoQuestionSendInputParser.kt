/*
 * Hands voice input to FlagYesNoQuestionSendMatchedCommands along with the fallback string
 * resource id held by InputParserWithFallback and this parser itself.
 */
package co.lorratix.app.shared.core.voice.input_parser.flags.yes_no_question

import android.content.Context
import co.lorratix.app.shared.core.voice.input_parser.InputParserWithFallback
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.flags.yes_no_question.FlagYesNoQuestionSendMatchedCommands

class FlagYesNoQuestionSendInputParser(fallbackStringResId: Int) : InputParserWithFallback(fallbackStringResId) {
    /**
     * Giving the matcher this lets it refer back to the parser that built it; a new matcher is
     * created for each input, so calls stay independent, and the nullable match is returned
     * directly.
     */
    override fun matchCommand(input: String, context: Context): MatchedCommand? {
        return FlagYesNoQuestionSendMatchedCommands(
            input = input,
            context = context,
            fallbackStringResId= fallbackStringResId,
            inputParser = this
        ).getMatchingCommand()
    }
}
