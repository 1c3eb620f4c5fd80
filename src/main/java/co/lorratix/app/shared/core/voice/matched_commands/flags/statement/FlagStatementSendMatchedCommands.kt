/*
 * Resolves a yes/no answer to whether a captured flag statement should be sent, with cancel as a
 * third option. It uses the fallback from MatchedCommandsWithFallbackRepeat, whose resource id and
 * InputParser pass straight to the base class. A yes both announces the send through its script
 * builder and adds a route update tagged sendFlagStatement. A no has no script and only the base
 * events. Unlike the multiple choice send step, the yes here carries a script.
 */
package co.lorratix.app.shared.core.voice.matched_commands.flags.statement

import android.content.Context
import androidx.core.os.bundleOf
import co.lorratix.app.features.voice.regexmatcher.common.YesNoRegexMatcher
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommandsWithFallbackRepeat
import co.lorratix.app.shared.core.voice.matched_commands.common.matched_command.CancelMatchedCommand
import co.lorratix.app.shared.core.voice.script.flags.statement.FlagStatementHasBeenSendScriptBuilder
import kotlin.text.Regex

/**
 * Matched commands capturing flag statements from user.
 *
 * @param input input to process
 * @param context context of application, used to translate matchers
 */
class FlagStatementSendMatchedCommands(
    input: String,
    context: Context,
    fallbackStringResId: Int,
    inputParser: InputParser
) : MatchedCommandsWithFallbackRepeat(input, context, fallbackStringResId, inputParser) {

    class SendFlagStatementInput(
        input: String,
        context: Context
    ) : MatchedCommand(input, context) {
        /**
         * Initialised once per instance rather than through get(), so repeated reads return the
         * same builder; it takes only the context, not the input.
         */
        override val scriptBuilder = FlagStatementHasBeenSendScriptBuilder(context)
        override val matcher: Regex get() = regexMatcher.yes
        override val regexMatcher: YesNoRegexMatcher get() = YesNoRegexMatcher(context)

        override val uiEvents: List<UIEvent> get() =
            super.uiEvents + listOf(
                UIEvent.UpdateRouteParams(
                    bundleOf(
                        Pair(
                            "command",
                            "sendFlagStatement"
                        )
                    )
                )
            )

    }

    class DontSendFlagStatementInput(
        input: String,
        context: Context
    ) : MatchedCommand(input, context) {
        /**
         * Typed Nothing?, so null is the only value this property can ever hold.
         */
        override val scriptBuilder: Nothing? = null

        override val matcher: Regex get() = regexMatcher.no
        override val regexMatcher: YesNoRegexMatcher get() = YesNoRegexMatcher(context)

        /**
         * Returns the base events unchanged, so declining adds no route update.
         */
        override val uiEvents: List<UIEvent> get() = super.uiEvents

    }

    override val commandList: List<MatchedCommand> get() {
        val commandList = listOf(
            SendFlagStatementInput(input, context),
            DontSendFlagStatementInput(input, context),
            CancelMatchedCommand(input, context),
        )

        // The yes command heads the list and is passed as the second argument to
        // commandListWithFallback; changing the order changes that argument.
        return commandListWithFallback(commandList, commandList.first())
    }
}
