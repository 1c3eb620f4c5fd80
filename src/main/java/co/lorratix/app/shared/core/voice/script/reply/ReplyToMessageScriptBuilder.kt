/*
 * Builds the one-line voice script that prompts the user for a reply and hands the spoken answer
 * to a reply input parser.
 */
package co.lorratix.app.shared.core.voice.script.reply

import android.content.Context
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.reply.ReplyToMessageInputParser
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine

internal class ReplyToMessageScriptBuilder(context: Context, private val didNotUnderstand: Boolean = false) : ScriptBuilder(context) {

  override fun build() = Script("ReplyToMessage").apply {
    // When didNotUnderstand is true the no-input prompt is spoken instead; the same parser is
    // attached in both cases.
    lines?.add(
      ScriptLine(
        contentRes = if (didNotUnderstand) R.string.script_reply_to_message_no_input else R.string.script_reply_to_message,
        inputParser = ReplyToMessageInputParser(),
      )
    )
  }
}
