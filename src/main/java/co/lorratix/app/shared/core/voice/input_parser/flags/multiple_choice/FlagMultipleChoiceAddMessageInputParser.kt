/*
 * Delegates matching of voice input to FlagMultipleChoiceAddMessageMatchedCommands, keeping only
 * the number that each new matcher receives.
 */
package co.lorratix.app.shared.core.voice.input_parser.flags.multiple_choice

import android.content.Context
import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.flags.multiple_choice.FlagMultipleChoiceAddMessageMatchedCommands

class FlagMultipleChoiceAddMessageInputParser(val number: Int) : InputParser {
    /**
     * Every call builds its own matcher from input, context and the stored number and returns that
     * matcher's nullable result, so one input cannot affect the next.
     */
    override fun matchCommand(input: String, context: Context): MatchedCommand? {
        return FlagMultipleChoiceAddMessageMatchedCommands(
            input = input,
            context = context,
            number = number
        ).getMatchingCommand()
    }
}
