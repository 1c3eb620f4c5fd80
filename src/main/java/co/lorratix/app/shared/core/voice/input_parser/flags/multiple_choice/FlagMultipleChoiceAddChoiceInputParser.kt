/*
 * Passes voice input to FlagMultipleChoiceAddChoiceMatchedCommands, which performs the matching;
 * the parser's only state is the number supplied at construction.
 */
package co.lorratix.app.shared.core.voice.input_parser.flags.multiple_choice

import android.content.Context
import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.flags.multiple_choice.FlagMultipleChoiceAddChoiceMatchedCommands

class FlagMultipleChoiceAddChoiceInputParser(val number: Int) : InputParser {
    /**
     * A fresh matcher is made per call from input, context and number, so results never depend on
     * earlier inputs, and the nullable command it yields is returned directly.
     */
    override fun matchCommand(input: String, context: Context): MatchedCommand? {
        return FlagMultipleChoiceAddChoiceMatchedCommands(
            input = input,
            context = context,
            number = number
        ).getMatchingCommand()
    }
}
