/*
 * Builds a one-line confirmation script saying the statement flag has been sent. The line is built
 * with only a string id, without an input parser or bundle arguments.
 */
package co.lorratix.app.shared.core.voice.script.flags.statement

import android.content.Context

import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine

class FlagStatementHasBeenSendScriptBuilder(context: Context?) : ScriptBuilder(context) {
    override fun build(): Script {
        val script = Script("FlagStatementHasBeenSend")
        script.lines?.add(ScriptLine(R.string.script_flag_message_statement_send))
        return script
    }
}
