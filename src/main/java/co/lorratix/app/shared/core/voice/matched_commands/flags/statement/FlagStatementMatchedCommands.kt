/*
 * Builds the candidate commands for one spoken answer while a flag statement is being captured:
 * first an input command matched by AnyInputRegexMatcher's all pattern, then a cancel command. The
 * input command hands the reply to a repeat-input script builder and pushes it to the route under
 * a new-statement tag. No number is involved, unlike the multiple choice capture.
 */
package co.lorratix.app.shared.core.voice.matched_commands.flags.statement

import android.content.Context
import androidx.core.os.bundleOf
import co.lorratix.app.features.voice.regexmatcher.input.AnyInputRegexMatcher
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommands
import co.lorratix.app.shared.core.voice.matched_commands.common.matched_command.CancelMatchedCommand
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.flags.statement.FlagStatementInputRepeatInputScriptBuilder
import kotlin.text.Regex

/**
 * Matched commands capturing new flag statements from user.
 *
 * @param input input to process
 * @param context context of application, used to translate matchers
 */
class FlagStatementMatchedCommands(
    input: String,
    context: Context,
) : MatchedCommands(input, context) {

    class FlagStatementInput(
        input: String,
        context: Context,
    ) : MatchedCommand(input, context) {
        override val matcher: Regex get() = regexMatcher.all

        override val regexMatcher: AnyInputRegexMatcher get() = AnyInputRegexMatcher(context)

        /**
         * Builds a new builder on each read, given only the context and the raw input.
         */
        override val scriptBuilder: ScriptBuilder get() =
            FlagStatementInputRepeatInputScriptBuilder(context, input)

        /**
         * For input "The door is open", the bundle appended after all base events maps command to
         * newFlagStatement and maps flagMessageStatement to that sentence.
         */
        override val uiEvents: List<UIEvent> get() =
            super.uiEvents + listOf(
                UIEvent.UpdateRouteParams(
                    bundleOf(
                        Pair(
                            "command",
                            "newFlagStatement"
                        ),
                        Pair("flagMessageStatement", input)
                    )
                )
            )
    }

    /**
     * Rebuilt on each read, with the input command first and cancel second.
     */
    override val commandList: List<MatchedCommand> get() = listOf(
        FlagStatementInput(input, context),
        CancelMatchedCommand(input, context)
    )
}
