/*
 * Builds the candidate commands for one spoken answer while the message of a multiple choice flag
 * is being captured: first an input command matched by AnyInputRegexMatcher's all pattern, then a
 * cancel command. The input command feeds the reply and the choice number into a message
 * repeat-input script builder. It sends the reply to the route as a new multiple choice message.
 * It has the same shape as FlagMultipleChoiceMatchedCommands but uses a different script builder
 * and different bundle keys.
 */
package co.lorratix.app.shared.core.voice.matched_commands.flags.multiple_choice

import android.content.Context
import androidx.core.os.bundleOf
import co.lorratix.app.features.voice.regexmatcher.input.AnyInputRegexMatcher
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommands
import co.lorratix.app.shared.core.voice.matched_commands.common.matched_command.CancelMatchedCommand
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.flags.multiple_choice.FlagMultipleChoiceMessageInputRepeatInputScriptBuilder
import kotlin.text.Regex

/**
 * Matched commands capturing new multiple choice flag statements from user.
 *
 * @param input input to process
 * @param context context of application, used to translate matchers
 * @param number current number of multiple flag choice
 */
class FlagMultipleChoiceMessageMatchedCommands(
    input: String,
    context: Context,
    val number: Int,
) : MatchedCommands(input, context) {

    class FlagMultipleChoiceInput(
        input: String,
        context: Context,
        val number: Int
    ) : MatchedCommand(input, context) {
        override val matcher: Regex get() = regexMatcher.all

        override val regexMatcher: AnyInputRegexMatcher get() = AnyInputRegexMatcher(context)

        /**
         * The number is used only here, passed along with the raw input and the context.
         */
        override val scriptBuilder: ScriptBuilder get() =
            FlagMultipleChoiceMessageInputRepeatInputScriptBuilder(context, input, number)

        /**
         * Appended after the base events. For input "Which colour?", the bundle maps command to
         * newFlagMultipleChoice and maps flagMessageChoiceMessage to that text, so here the tag
         * and the reply key differ.
         */
        override val uiEvents: List<UIEvent> get() =
            super.uiEvents + listOf(
                UIEvent.UpdateRouteParams(
                    bundleOf(
                        Pair(
                            "command",
                            "newFlagMultipleChoice"
                        ),
                        Pair("flagMessageChoiceMessage", input)
                    )
                )
            )
    }

    /**
     * Rebuilt on each read, with the input command listed ahead of cancel.
     */
    override val commandList: List<MatchedCommand> get() = listOf(
        FlagMultipleChoiceInput(input, context, number),
        CancelMatchedCommand(input, context)
    )
}
