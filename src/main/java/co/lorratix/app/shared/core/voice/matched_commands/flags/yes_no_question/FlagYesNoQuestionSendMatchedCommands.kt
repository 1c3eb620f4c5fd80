/*
 * Handles the confirmation step for a yes/no question flag: a yes reply leads to sending it, a no
 * reply declines, and cancel stays available. Only the yes command contributes a script and a
 * route update with command "sendFlagYesNoQuestion"; the no command contributes neither. The list
 * goes to the base class's fallback helper, which was constructed with the fallback string
 * resource and input parser.
 */
package co.lorratix.app.shared.core.voice.matched_commands.flags.yes_no_question

import android.content.Context

import androidx.core.os.bundleOf

import co.lorratix.app.features.voice.regexmatcher.common.YesNoRegexMatcher
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommandsWithFallbackRepeat
import co.lorratix.app.shared.core.voice.matched_commands.common.matched_command.CancelMatchedCommand
import co.lorratix.app.shared.core.voice.script.flags.yes_no_question.FlagYesNoQuestionHasBeenSendScriptBuilder

class FlagYesNoQuestionSendMatchedCommands(input: String, context: Context, fallbackStringResId: Int, inputParser: InputParser)
    : MatchedCommandsWithFallbackRepeat(input, context, fallbackStringResId, inputParser) {

    class SendFlagYesNoQuestionInput(input: String, context: Context) : MatchedCommand(input, context) {

        /**
         * Initialized once when the command is constructed, unlike the matcher, which builds a new
         * YesNoRegexMatcher on every read.
         */
        override val scriptBuilder: FlagYesNoQuestionHasBeenSendScriptBuilder =
            FlagYesNoQuestionHasBeenSendScriptBuilder(context)
        override val regexMatcher: YesNoRegexMatcher get() = YesNoRegexMatcher(context)
        override val matcher: Regex get() = regexMatcher.yes

        override val uiEvents: List<UIEvent> get() {
            return super.uiEvents + listOf(
                UIEvent.UpdateRouteParams(
                    bundleOf(
                        "command" to "sendFlagYesNoQuestion",
                    )
                )
            )
        }
    }

    class DontSendFlagYesNoQuestionInput(input: String, context: Context) : MatchedCommand(input, context) {

        override val scriptBuilder: Nothing? = null
        override val regexMatcher: YesNoRegexMatcher get() = YesNoRegexMatcher(context)
        override val matcher: Regex get() = regexMatcher.no

        /**
         * Returns only the base events, so declining adds no route update.
         */
        override val uiEvents: List<UIEvent>  get() {
            return super.uiEvents
        }
    }

    override val commandList: List<MatchedCommand> get() {
        val commandList = listOf(
            SendFlagYesNoQuestionInput(input, context),
            DontSendFlagYesNoQuestionInput(input, context),
            CancelMatchedCommand(input, context)
        )
        // commandList.first() is SendFlagYesNoQuestionInput, so reordering the list changes which
        // command is passed as the fallback.
        return super.commandListWithFallback(commandList, commandList.first())
    }
}
