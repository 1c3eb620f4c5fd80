/*
 * Hands voice input to FlagMultipleChoiceMessageMatchedCommands for matching; the parser itself
 * holds nothing but the number passed to that matcher.
 */
package co.lorratix.app.shared.core.voice.input_parser.flags.multiple_choice

import android.content.Context
import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.flags.multiple_choice.FlagMultipleChoiceMessageMatchedCommands

class FlagMessageMultipleChoiceMessageInputParser(val number: Int) : InputParser {
    /**
     * Each call creates a fresh matcher from the input, context and stored number, so no state is
     * shared across inputs, and the nullable match is passed straight back.
     */
    override fun matchCommand(input: String, context: Context): MatchedCommand? {
        return FlagMultipleChoiceMessageMatchedCommands(
            input = input,
            context = context,
            number = number
        ).getMatchingCommand()
    }
}
