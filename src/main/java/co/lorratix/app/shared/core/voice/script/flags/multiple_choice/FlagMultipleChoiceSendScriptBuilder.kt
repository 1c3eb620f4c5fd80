/*
 * Builds a one-line script asking whether the multiple-choice flag should be sent. The same string
 * resource id is used for the spoken line and is also passed to FlagMultipleChoiceSendInputParser,
 * so the parser is given the id of the prompt it follows.
 */
package co.lorratix.app.shared.core.voice.script.flags.multiple_choice

import android.content.Context

import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.flags.multiple_choice.FlagMultipleChoiceSendInputParser
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine

class FlagMultipleChoiceSendScriptBuilder(context: Context?) : ScriptBuilder(context) {
    override fun build(): Script {
        val script = Script("FlagMultipleChoiceSend")
        script.lines?.add(ScriptLine(R.string.script_flag_message_multiple_choice_send, inputParser = FlagMultipleChoiceSendInputParser(R.string.script_flag_message_multiple_choice_send)))
        return script
    }
}
