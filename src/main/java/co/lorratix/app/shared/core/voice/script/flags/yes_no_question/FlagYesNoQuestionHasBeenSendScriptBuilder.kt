/*
 * Builds a single-line script named "FlagYesNoQuestionHasBeenSend" that speaks the notice that the
 * question was sent; the line carries no input parser.
 */
package co.lorratix.app.shared.core.voice.script.flags.yes_no_question

import android.content.Context

import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine

class FlagYesNoQuestionHasBeenSendScriptBuilder(context: Context) :
    ScriptBuilder(context) {
    override fun build(): Script {
        return Script("FlagYesNoQuestionHasBeenSend").apply {
            lines?.add(ScriptLine(R.string.script_flag_message_question_send))
        }
    }
}
