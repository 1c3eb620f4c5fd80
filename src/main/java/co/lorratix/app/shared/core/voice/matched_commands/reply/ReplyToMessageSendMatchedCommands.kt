/*
 * Handles the confirmation step after a reply has been dictated: yes sends it, no declines, and
 * cancel is the third option. The list is passed through the fallback-repeat base class together
 * with the input parser and the fallback string resource. Only the yes command adds a route update
 * and a script.
 */
package co.lorratix.app.shared.core.voice.matched_commands.reply

import android.content.Context
import androidx.core.os.bundleOf
import co.lorratix.app.features.voice.regexmatcher.common.YesNoRegexMatcher
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommandsWithFallbackRepeat
import co.lorratix.app.shared.core.voice.matched_commands.common.matched_command.CancelMatchedCommand
import co.lorratix.app.shared.core.voice.script.reply.ReplyToMessageHasBeenSendScriptBuilder

class ReplyToMessageSendMatchedCommands(
    input: String,
    context: Context,
    fallbackStringResId: Int,
    inputParser: InputParser
) : MatchedCommandsWithFallbackRepeat(input, context, fallbackStringResId, inputParser) {

    override val commandList: List<MatchedCommand> get() {
        val list = listOf(
            SendReplyToMessageInput(input, context),
            DontSendReplyToMessageInput(input, context),
            CancelMatchedCommand(input, context)
        )
        // list.last() is CancelMatchedCommand, so changing the order of this list changes which
        // command is handed to commandListWithFallback.
        return super.commandListWithFallback(list, list.last())
    }

    class SendReplyToMessageInput(
        input: String,
        context: Context
    ) : MatchedCommand(input, context) {
        override val matcher: Regex
            get() = regexMatcher.yes

        /**
         * A new YesNoRegexMatcher is created on every access, and its yes pattern drives the
         * matcher above.
         */
        override val regexMatcher: YesNoRegexMatcher
            get() = YesNoRegexMatcher(context)

        override val scriptBuilder: ReplyToMessageHasBeenSendScriptBuilder =
            ReplyToMessageHasBeenSendScriptBuilder(context)

        /**
         * Adds only the command name "sendReply" to the base events; no reply body is included
         * here.
         */
        override val uiEvents: List<UIEvent>
            get() = super.uiEvents.plus(
                listOf(
                    UIEvent.UpdateRouteParams(
                        bundleOf(
                            "command" to "sendReply"
                        )
                    )
                )
            )
    }

    class DontSendReplyToMessageInput(
        input: String,
        context: Context
    ) : MatchedCommand(input, context) {
        override val matcher: Regex
            get() = regexMatcher.no

        override val regexMatcher: YesNoRegexMatcher
            get() = YesNoRegexMatcher(context)

        /**
         * Returns the base events unchanged, so a no answer adds no route update.
         */
        override val uiEvents: List<UIEvent>
            get() = super.uiEvents

        /**
         * The Nothing? type allows only null, so this command can never carry a script builder.
         */
        override val scriptBuilder: Nothing? = null
    }
}
