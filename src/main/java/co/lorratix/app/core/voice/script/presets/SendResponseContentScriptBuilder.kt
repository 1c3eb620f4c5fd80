/*
 * Turns a confirmed answer to send a response into a one-line voice script. Three answer types
 * from different command families are accepted, and any other type is rejected with an exception
 * naming both the accepted types and the type passed in.
 */
package co.lorratix.app.core.voice.script.presets

import android.content.Context
import androidx.core.os.bundleOf
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.inview.InViewSendResponseCommands
import co.lorratix.app.shared.core.voice.matched_commands.question.SendResponseCommands
import co.lorratix.app.shared.core.voice.matched_commands.question.SendResponseContentCommands
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine

class SendResponseContentScriptBuilder(
    override var context: Context?
) : ScriptBuilder(context) {
    /**
     * Generic over the command type, but the check below narrows what is accepted at run time.
     */
    override fun <T: MatchedCommand> buildFrom(command: T): Script {
        if (!(command is SendResponseCommands.AnswerYes || command is SendResponseContentCommands.AnswerYes || command is InViewSendResponseCommands.AnswerYes)) {
            throw TypeNotPresentException(
                "${SendResponseCommands.AnswerYes::class.simpleName} or ${InViewSendResponseCommands.AnswerYes::class.simpleName} or ${SendResponseContentCommands.AnswerYes::class.simpleName}",
                Throwable("The provided command type is not supported by this script builder. The passed command was of type ${command::class.java.name}")
            )
        }

        val builder = Script("send response content yes")

        // lines is nullable; when it is null the line is skipped without error and an empty script
        // is returned.
        builder.lines?.add(
            ScriptLine(
                R.string.script_get_message_by_position_response_send,
                bundleOf()
            )
        )

        return builder
    }
}
