/*
 * Provides one voice command, RepeatContent, which accepts any input and builds its script from
 * the spoken input and the notification key. Each read of commandList creates a new RepeatContent
 * from the current input, context and key.
 */
package co.lorratix.app.shared.core.voice.matched_commands.question

import android.content.Context
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommands
import co.lorratix.app.shared.core.voice.script.common.RepeatResponseContentScriptBuilder

open class ResponseRepeatContentCommands(
    input: String,
    context: Context,
    private val notificationKey: String
) : MatchedCommands(input, context) {

    open class RepeatContent(
        input: String,
        context: Context,
        notificationKey: String
    ) : AnyTextMatchedCommand(
        input,
        context
    ) {

        /**
         * The spoken input goes where the response content would otherwise go, so the script is
         * built from what was just said.
         */
        override val scriptBuilder = RepeatResponseContentScriptBuilder(
            context, input, notificationKey
        )

        /**
         * Each read returns regexMatcher.all unchanged; no pattern is built here.
         */
        override val matcher: Regex
            get() {
                return regexMatcher.all
            }

    }

    override val commandList: List<MatchedCommand> get() {
        return listOf(
            RepeatContent(
                input,
                context,
                notificationKey
            )
        )
    }

}
