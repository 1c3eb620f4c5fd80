/*
 * Builds a two-line script that reads the statement back and then asks a question about it. The
 * statement is held by the ScriptWithFlagStatementBuilder superclass and fills the "statement" key
 * of the first line.
 */
package co.lorratix.app.shared.core.voice.script.flags.statement

import android.content.Context

import androidx.core.os.bundleOf

import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.flags.statement.FlagStatementSendInputParser
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptLine
import co.lorratix.app.shared.core.voice.script.ScriptWithFlagStatementBuilder

class FlagStatementInputRepeatInputScriptBuilder(context: Context?, statement:String) : ScriptWithFlagStatementBuilder(context, statement) {
    override fun build(): Script {
        val script = Script("FlagStatementInputRepeatInput")
        script.lines?.add(ScriptLine(R.string.script_flag_message_statement_repeated, bundleOf("statement" to statement)))
        // As in the multiple-choice send script, the question's string id is also passed to the
        // parser, here FlagStatementSendInputParser.
        script.lines?.add(ScriptLine(R.string.script_flag_message_statement_question, inputParser = FlagStatementSendInputParser(R.string.script_flag_message_statement_question)))
        return script
    }
}
