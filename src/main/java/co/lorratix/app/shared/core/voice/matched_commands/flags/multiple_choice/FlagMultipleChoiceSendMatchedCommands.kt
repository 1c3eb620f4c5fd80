/*
 * Resolves a yes/no answer to whether a finished multiple choice flag should be sent, with cancel
 * as a third option. Unlike the capture steps, it extends MatchedCommandsWithFallbackRepeat and
 * receives a fallback string resource and an InputParser, both of which go only to the base class.
 * A yes adds a route update tagged sendFlagMultipleChoice, while a no adds nothing beyond the base
 * events. Neither answer builds a script, since both script builders are null.
 */
package co.lorratix.app.shared.core.voice.matched_commands.flags.multiple_choice

import android.content.Context
import androidx.core.os.bundleOf
import co.lorratix.app.features.voice.regexmatcher.common.YesNoRegexMatcher
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommandsWithFallbackRepeat
import co.lorratix.app.shared.core.voice.matched_commands.common.matched_command.CancelMatchedCommand
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import kotlin.text.Regex

/**
 * Matched commands capturing flag statements from user.
 *
 * @param input input to process
 * @param context context of application, used to translate matchers
 */
class FlagMultipleChoiceSendMatchedCommands(
    input: String,
    context: Context,
    fallbackStringResId: Int,
    inputParser: InputParser
) : MatchedCommandsWithFallbackRepeat(input, context, fallbackStringResId, inputParser) {

    /**
     * Matches YesNoRegexMatcher's yes pattern; its bundle carries only the command tag and none of
     * the reply text.
     */
    class FlagMultipleChoiceSend(
        input: String,
        context: Context
    ) : MatchedCommand(input, context) {
        override val scriptBuilder: ScriptBuilder? = null
        override val matcher: Regex get() = regexMatcher.yes
        override val regexMatcher: YesNoRegexMatcher get() = YesNoRegexMatcher(context)

        override val uiEvents: List<UIEvent> get() =
            super.uiEvents + listOf(
                UIEvent.UpdateRouteParams(
                    bundleOf(
                        Pair(
                            "command",
                            "sendFlagMultipleChoice"
                        )
                    )
                )
            )

    }

    /**
     * Matches the no pattern and keeps the inherited uiEvents, so declining emits no route update
     * from this class.
     */
    class DontSendFlagMultipleChoice(
        input: String,
        context: Context
    ) : MatchedCommand(input, context) {
        override val scriptBuilder: ScriptBuilder? = null

        override val matcher: Regex get() = regexMatcher.no
        override val regexMatcher: YesNoRegexMatcher get() = YesNoRegexMatcher(context)

    }

    override val commandList: List<MatchedCommand> get() {
        val commandList = listOf(
            FlagMultipleChoiceSend(input, context),
            DontSendFlagMultipleChoice(input, context),
            CancelMatchedCommand(input, context),
        )

        // The yes command, first in the list, is passed as the second argument to
        // commandListWithFallback; reordering the list changes which command is passed there.
        return commandListWithFallback(commandList, commandList.first())
    }
}
