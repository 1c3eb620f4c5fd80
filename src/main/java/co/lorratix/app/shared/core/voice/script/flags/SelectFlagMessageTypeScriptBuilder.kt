/*
 * Builds the flag message-type menu. It adds one option line for each entry in the
 * flag_message_types string array, numbered from 1. It then adds a question line carrying
 * SelectFlagMessageTypeQuestionInputParser.
 */
package co.lorratix.app.shared.core.voice.script.flags

import android.content.Context
import androidx.core.os.bundleOf
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.flags.SelectFlagMessageTypeQuestionInputParser
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine

class SelectFlagMessageTypeScriptBuilder(context: Context?): ScriptBuilder(context) {

    override fun build(): Script {
        val script = Script("select flag message type")
        // If context is null, no option lines are added, but the question line is still appended.
        // For example, a three-entry array yields the numbers 1, 2 and 3.
        context?.resources?.getStringArray(R.array.flag_message_types)?.forEachIndexed { index, string ->
            script.lines?.add(ScriptLine(R.string.script_select_flag_message_type_option, bundleOf("number" to "${index + 1}", "type" to string)))
        }

        script.lines?.add(ScriptLine(R.string.script_select_flag_message_type_option_question, inputParser = SelectFlagMessageTypeQuestionInputParser()))

        return script
    }
}
