/*
 * Builds a one-line voice script, labelled "FlagStatementHasBeenSend", that speaks the reply-sent
 * confirmation and attaches no input parser.
 */
package co.lorratix.app.shared.core.voice.script.reply

import android.content.Context
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine

class ReplyToMessageHasBeenSendScriptBuilder(context: Context) : ScriptBuilder(context) {

  override fun build() = Script("FlagStatementHasBeenSend").apply {
    lines?.add(ScriptLine(R.string.script_flag_message_reply_sent))
  }
}
