/*
 * Builds a one-line voice script for the multiple-choice flag flow. For a positive number, it asks
 * for that choice and names it with an ordinal string from resources. Otherwise, it asks for the
 * message itself. In both cases, the line's parser is given the same number.
 */
package co.lorratix.app.shared.core.voice.script.flags.multiple_choice

import android.content.Context

import androidx.core.os.bundleOf

import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.flags.multiple_choice.FlagMessageMultipleChoiceInputParser
import co.lorratix.app.shared.core.voice.input_parser.flags.multiple_choice.FlagMessageMultipleChoiceMessageInputParser
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine

class FlagMessageMultipleChoiceAskForInputScriptBuilder(context: Context?, val number:Int) : ScriptBuilder(context) {
    override fun build(): Script {
        val script = Script("FlagMessageStatement")
        // Zero or any negative number selects the message prompt. For example, 2 reads
        // order_names[2] and puts it in the bundle under the key "number".
        if(number > 0) {
            // Spoken ordinal for the choice, "next" when it can't be looked up
            val name = (context?.resources?.getStringArray(R.array.order_names)?.get(number) ?: "next")
            script.lines?.add(ScriptLine(R.string.script_flag_message_multiple_choice, bundleOf("number" to name), FlagMessageMultipleChoiceInputParser(number)))
        }else{
            script.lines?.add(ScriptLine(R.string.script_flag_message_multiple_choice_message, inputParser = FlagMessageMultipleChoiceMessageInputParser(number)))
        }
        return script
    }
}
