/*
 * Builds a one-line voice script named "FlagMessageQuestion" whose only line speaks the flag
 * message question and attaches a FlagMessageYesNoQuestionInputParser to take the spoken reply.
 */
package co.lorratix.app.shared.core.voice.script.flags.yes_no_question

import android.content.Context

import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.flags.yes_no_question.FlagMessageYesNoQuestionInputParser
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine

class FlagMessageFlagYesNoQuestionAskForInputScriptBuilder(context: Context): ScriptBuilder(context) {
    override fun build(): Script {
        return Script("FlagMessageQuestion").apply {
            // lines is nullable, so the safe call skips the add without error when the Script
            // leaves it null.
            lines?.add(
                ScriptLine(
                    R.string.script_flag_message_question,
                    inputParser = FlagMessageYesNoQuestionInputParser()
                )
            )
        }
    }
}
