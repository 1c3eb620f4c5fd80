/*
 * Builds the candidate commands for one spoken answer while a new multiple choice option is being
 * collected: first an input command matched by AnyInputRegexMatcher's all pattern, then a cancel
 * command. The input command gives the reply and the choice number to a repeat-input script
 * builder. It also adds a route-params update that carries the reply. The outer number reaches the
 * inner command unchanged.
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
import co.lorratix.app.shared.core.voice.script.flags.multiple_choice.FlagMultipleChoiceInputRepeatInputScriptBuilder
import kotlin.text.Regex

/**
 * Matched commands capturing multiple choice flag statements from user.
 *
 * @param input input to process
 * @param context context of application, used to translate matchers
 * @param number current number of multiple flag choice
 */
class FlagMultipleChoiceMatchedCommands(
    input: String,
    context: Context,
    val number: Int,
) : MatchedCommands(input, context) {

    /**
     * Every member here is a get() property, so each read builds a new matcher, script builder or
     * event list from the current input and context.
     */
    class FlagMultipleChoiceInput(
        input: String,
        context: Context,
        val number: Int
    ) : MatchedCommand(input, context) {
        override val matcher: Regex get() = regexMatcher.all

        override val regexMatcher: AnyInputRegexMatcher get() = AnyInputRegexMatcher(context)

        override val scriptBuilder: ScriptBuilder get() =
            FlagMultipleChoiceInputRepeatInputScriptBuilder(context, input, number)

        /**
         * The base events stay first and one route update is added. For input "blue", the bundle
         * maps command to flagMessageMultipleChoiceNewChoice and maps that same key to "blue", so
         * the tag also serves as the key of the reply.
         */
        override val uiEvents: List<UIEvent> get() =
            super.uiEvents + listOf(
                UIEvent.UpdateRouteParams(
                    bundleOf(
                        Pair(
                            "command",
                            "flagMessageMultipleChoiceNewChoice"
                        ),
                        Pair("flagMessageMultipleChoiceNewChoice", input)
                    )
                )
            )
    }

    /**
     * Recomputed on each read; the input command comes before cancel, and both share this input
     * and context.
     */
    override val commandList: List<MatchedCommand> get() = listOf(
        FlagMultipleChoiceInput(input, context, number),
        CancelMatchedCommand(input, context)
    )
}
