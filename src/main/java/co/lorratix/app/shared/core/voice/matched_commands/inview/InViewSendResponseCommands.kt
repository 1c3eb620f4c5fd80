/*
 * Offers the yes/no answers for whether to send a prepared response in view. The response content
 * given to the outer class is passed only to the yes command. That command carries it in a
 * route-parameter update with command "respond". The no command has no script and adds no events
 * of its own.
 */
package co.lorratix.app.shared.core.voice.matched_commands.inview

import android.content.Context

import androidx.core.os.bundleOf

import co.lorratix.app.core.voice.script.presets.SendResponseContentScriptBuilder
import co.lorratix.app.features.voice.regexmatcher.common.YesNoRegexMatcher
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.voice.matched_commands.InViewMatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommands
import co.lorratix.app.shared.core.voice.script.ScriptBuilder

class InViewSendResponseCommands(
    input: String, context: Context, private val responseContent: String
) : MatchedCommands(input, context) {

    override val commandList: List<MatchedCommand> get() {
        return listOf(
            AnswerYes(input, context, responseContent),
            AnswerNo(input, context),
        )
    }

    class AnswerNo(input: String, context: Context) : InViewMatchedCommand(input, context) {

        override val scriptBuilder: ScriptBuilder? = null
        /**
         * Each read creates a new YesNoRegexMatcher and returns its no pattern.
         */
        override val matcher: Regex get() {
            return YesNoRegexMatcher(context).no
        }
    }

    class AnswerYes(
        input: String,
        context: Context,
        private val responseContent: String
    ) : InViewMatchedCommand(input, context) {

        /**
         * Built once per command instance from the context alone; the response content reaches the
         * route only through uiEvents.
         */
        override val scriptBuilder: SendResponseContentScriptBuilder =
            SendResponseContentScriptBuilder(context)
        override val matcher: Regex get() {
            return YesNoRegexMatcher(context).yes
        }

        override val uiEvents: List<UIEvent> get() {
            return super.uiEvents + listOf(
                UIEvent.UpdateRouteParams(
                    bundleOf(
                        "command" to "respond",
                        "responseContent" to responseContent,
                    )
                )
            )
        }
    }
}
