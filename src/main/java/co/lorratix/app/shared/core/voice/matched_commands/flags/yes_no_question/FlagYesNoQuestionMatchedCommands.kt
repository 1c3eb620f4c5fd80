/*
 * Supplies the candidates for a reply while composing a yes/no question flag: a command that takes
 * the spoken input as the question text, plus a cancel command. The input command builds a script
 * that repeats the raw input. It also appends a route-parameter update carrying that same input,
 * so the screen receives the question text exactly as spoken.
 */
package co.lorratix.app.shared.core.voice.matched_commands.flags.yes_no_question

import android.content.Context

import androidx.core.os.bundleOf

import co.lorratix.app.features.voice.regexmatcher.input.AnyInputRegexMatcher
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommands
import co.lorratix.app.shared.core.voice.matched_commands.common.matched_command.CancelMatchedCommand
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.flags.yes_no_question.FlagYesNoQuestionInputRepeatInputScriptBuilder

class FlagYesNoQuestionMatchedCommands(input: String, context: Context) : MatchedCommands(input, context) {

    class FlagYesNoQuestionInput(input: String, context: Context) : MatchedCommand(input, context) {
        override val scriptBuilder: ScriptBuilder
            get() = FlagYesNoQuestionInputRepeatInputScriptBuilder(context, input)
        override val regexMatcher: AnyInputRegexMatcher get() = AnyInputRegexMatcher(context)
        override val matcher: Regex get() = regexMatcher.all

        /**
         * Keeps the base events first and adds one update with command "newFlagYesNoQuestion" and
         * the unmodified input under "flagMessageYesNoQuestion".
         */
        override val uiEvents: List<UIEvent> get() {
            return super.uiEvents + listOf(
                UIEvent.UpdateRouteParams(
                    bundleOf(
                        "command" to "newFlagYesNoQuestion",
                        "flagMessageYesNoQuestion" to input,
                    )
                )
            )
        }
    }

    /**
     * A getter, so each read builds fresh command instances over the same input and context.
     */
    override val commandList: List<MatchedCommand> get() {
        return listOf(
            FlagYesNoQuestionInput(input, context),
            CancelMatchedCommand(input, context)
        )
    }
}
