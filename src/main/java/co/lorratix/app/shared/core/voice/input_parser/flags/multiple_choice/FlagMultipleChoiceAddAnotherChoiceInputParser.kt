/*
 * Turns the InputParser call into a lookup by FlagMultipleChoiceAddAnotherChoiceMatchedCommands,
 * which decides what the input matches; this class only stores the number handed to it.
 */
package co.lorratix.app.shared.core.voice.input_parser.flags.multiple_choice

import android.content.Context
import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.flags.multiple_choice.FlagMultipleChoiceAddAnotherChoiceMatchedCommands

class FlagMultipleChoiceAddAnotherChoiceInputParser(val number: Int) : InputParser {
    /**
     * No matching logic lives here: every call builds a new matcher from input, context and number
     * and returns its nullable result as is, so consecutive inputs stay independent.
     */
    override fun matchCommand(input: String, context: Context): MatchedCommand? {
        return FlagMultipleChoiceAddAnotherChoiceMatchedCommands(
            input = input,
            context = context,
            number = number
        ).getMatchingCommand()
    }
}
