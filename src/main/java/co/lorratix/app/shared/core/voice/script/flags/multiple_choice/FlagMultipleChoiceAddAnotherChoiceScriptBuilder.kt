/*
 * Builds a one-line script asking whether another choice should be added. The line carries
 * FlagMultipleChoiceAddAnotherChoiceInputParser, built with number, so the parser receives the
 * choice the flow has reached. No bundle is attached, so the prompt string gets no arguments here.
 */
package co.lorratix.app.shared.core.voice.script.flags.multiple_choice

import android.content.Context

import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.flags.multiple_choice.FlagMultipleChoiceAddAnotherChoiceInputParser
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine

class FlagMultipleChoiceAddAnotherChoiceScriptBuilder(context: Context, val number:Int) : ScriptBuilder(context) {
    override fun build(): Script {
        val script = Script("FlagMultipleChoiceNextChoiceScript")
        script.lines?.add(ScriptLine(R.string.script_flag_message_multiple_choice_question_next_option, inputParser = FlagMultipleChoiceAddAnotherChoiceInputParser(number)))
        return script
    }
}
