/*
 * Routes voice input to FlagMultipleChoiceMatchedCommands, which does all of the matching; this
 * parser only keeps the number it forwards with each call.
 */
package co.lorratix.app.shared.core.voice.input_parser.flags.multiple_choice

import android.content.Context
import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.flags.multiple_choice.FlagMultipleChoiceMatchedCommands

class FlagMessageMultipleChoiceInputParser(val number: Int) : InputParser {
    /**
     * A new matcher is built from the input, context and number on every call, so nothing carries
     * over between inputs, and its nullable result is returned unchanged.
     */
    override fun matchCommand(input: String, context: Context): MatchedCommand? {
        return FlagMultipleChoiceMatchedCommands(
            input = input,
            context = context,
            number = number
        ).getMatchingCommand()
    }
}
