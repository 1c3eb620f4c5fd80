/*
 * Builds a two-line voice script that reads the user's dictated reply back and then asks whether
 * to send it, with the spoken answer handled by a send-input parser.
 */
package co.lorratix.app.shared.core.voice.script.reply

import android.content.Context
import androidx.core.os.bundleOf
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.reply.ReplyToMessageSendInputParser
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine

internal class ReplyToMessageInputRepeatScriptBuilder(context: Context, private val input: String) : ScriptBuilder(context) {

  override fun build() = Script("ReplyToMessageInputRepeatInput").apply {
    // The dictated text fills the "statement" argument of the repeated-statement string, so the
    // user hears exactly what was captured.
    lines?.add(
      ScriptLine(
        R.string.script_flag_message_statement_repeated,
        bundleOf("statement" to input)
      )
    )
    // The parser is given the same question resource as the line it belongs to.
    lines?.add(
      ScriptLine(
        R.string.script_flag_message_reply_confirm_question,
        inputParser = ReplyToMessageSendInputParser(R.string.script_flag_message_reply_confirm_question)
      )
    )
  }
}
