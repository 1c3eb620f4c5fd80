/*
 * Offers a single in-view command that accepts the input and builds a script which repeats the
 * response content from it.
 */
package co.lorratix.app.shared.core.voice.matched_commands.inview

import android.content.Context

import co.lorratix.app.shared.core.voice.matched_commands.InViewMatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommands
import co.lorratix.app.shared.core.voice.script.inview.InViewRepeatResponseContentScriptBuilder

class InViewResponseRepeatContentCommands(input: String, context: Context) : MatchedCommands(input, context) {

    override val commandList: List<MatchedCommand> get() {
        return listOf(
            RepeatContent(input, context),
        )
    }


    class RepeatContent(input: String, context: Context) : InViewMatchedCommand(input, context) {

        override val scriptBuilder: InViewRepeatResponseContentScriptBuilder = InViewRepeatResponseContentScriptBuilder(context, input)
        /**
         * The pattern ".*" accepts any text without line breaks, including an empty string; a new
         * Regex is compiled on each read.
         */
        override val matcher: Regex get() = """.*""".toRegex()

    }
}
