/*
 * Builds the two-line script that repeats the message of a multiple-choice flag and then asks the
 * follow-up question. Unlike the choice-repeat builder, it keeps no statement property of its own.
 * build() reads statement from the ScriptWithFlagStatementBuilder superclass, which receives it
 * through the constructor.
 */
package co.lorratix.app.shared.core.voice.script.flags.multiple_choice

import android.content.Context

import androidx.core.os.bundleOf

import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.flags.multiple_choice.FlagMultipleChoiceAddChoiceInputParser
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptLine
import co.lorratix.app.shared.core.voice.script.ScriptWithFlagStatementBuilder

class FlagMultipleChoiceMessageInputRepeatInputScriptBuilder(context: Context?,
                                                             statement:String,
                                                             val number:Int) : ScriptWithFlagStatementBuilder(context, statement) {
    override fun build(): Script {
        val script = Script("FlagStatementInputRepeatInput")
        script.lines?.add(ScriptLine(R.string.script_flag_message_multiple_choice_message_repeated, bundleOf("statement" to statement)))
        // This line uses the same parser type as the choice-repeat flow,
        // FlagMultipleChoiceAddChoiceInputParser with number, even though the question string is
        // the message variant.
        script.lines?.add(ScriptLine(R.string.script_flag_message_multiple_choice_message_question, inputParser = FlagMultipleChoiceAddChoiceInputParser(number)))
        return script
    }
}
