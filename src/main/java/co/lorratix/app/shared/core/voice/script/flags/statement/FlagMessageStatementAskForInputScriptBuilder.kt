/*
 * Builds a one-line script that prompts for the statement of a statement flag and attaches a
 * FlagMessageStatementInputParser to the line. That parser takes no arguments, unlike the
 * multiple-choice parsers, which take a choice number.
 */
package co.lorratix.app.shared.core.voice.script.flags.statement

import android.content.Context

import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.flags.statement.FlagMessageStatementInputParser
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine

class FlagMessageStatementAskForInputScriptBuilder(context: Context?) : ScriptBuilder(context) {
    override fun build(): Script {
        val script = Script("FlagMessageStatement")
        script.lines?.add(ScriptLine(R.string.script_flag_message_statement, inputParser = FlagMessageStatementInputParser()))
        return script
    }
}
