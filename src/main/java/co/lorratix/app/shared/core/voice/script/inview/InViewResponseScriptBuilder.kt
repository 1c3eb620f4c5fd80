/*
 * Builds a one-line script that speaks the in-view response content question and attaches an
 * InViewResponseContentInputParser to capture the user's answer. The class also implements
 * WithInputs.
 */
package co.lorratix.app.shared.core.voice.script.inview

import android.content.Context

import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.inview.InViewResponseContentInputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine
import co.lorratix.app.shared2.WithInputs

class InViewResponseScriptBuilder(
    override var context: Context?,
): ScriptBuilder(context), WithInputs {
    /**
     * The command argument is never inspected, so every MatchedCommand yields the same script.
     */
    override fun <T : MatchedCommand> buildFrom(command: T): Script {
        return Script("message by position responded yes")
            .apply {
                this.lines?.add(
                    ScriptLine(
                        R.string.script_get_message_by_position_response_content_question,
                        inputParser = InViewResponseContentInputParser()
                    )
                )
            }
    }
}
