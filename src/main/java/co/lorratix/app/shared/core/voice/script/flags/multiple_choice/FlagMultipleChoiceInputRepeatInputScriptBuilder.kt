/*
 * Builds a two-line script that first speaks back a multiple-choice answer and then asks the
 * follow-up question. The input goes both to the ScriptWithFlagStatementBuilder superclass and
 * into the first line's bundle.
 */
package co.lorratix.app.shared.core.voice.script.flags.multiple_choice

import android.content.Context

import androidx.core.os.bundleOf

import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.flags.multiple_choice.FlagMultipleChoiceAddChoiceInputParser
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptLine
import co.lorratix.app.shared.core.voice.script.ScriptWithFlagStatementBuilder

class FlagMultipleChoiceInputRepeatInputScriptBuilder(context: Context?,
                                                      val input:String,
                                                      val number:Int) : ScriptWithFlagStatementBuilder(context, input) {
    override fun build(): Script {
        val script = Script("FlagStatementInputRepeatInput")
        // The bundle holds the raw number, an Int rather than an ordinal name, and the input,
        // under the keys "number" and "input".
        script.lines?.add(ScriptLine(R.string.script_flag_message_multiple_choice_repeated, bundleOf("number" to number, "input" to input)))
        // Only this second line gets a parser, FlagMultipleChoiceAddChoiceInputParser with the
        // same number. The first line is built without one.
        script.lines?.add(ScriptLine(R.string.script_flag_message_multiple_choice_question, inputParser = FlagMultipleChoiceAddChoiceInputParser(number)))
        return script
    }
}
