/*
 * Builds a one-line script that asks for the response content, choosing the input parser by
 * command type: a question answer gets a parser keyed by the notification, and an in-view respond
 * command gets one without a key.
 */
package co.lorratix.app.core.voice.script.presets

import android.content.Context
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.inview.InViewResponseContentInputParser
import co.lorratix.app.shared.core.voice.input_parser.question.ResponseContentInputParser
import co.lorratix.app.shared.core.voice.matched_commands.InViewMatchedCommands
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.question.SendResponseQuestionCommands
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine
import co.lorratix.app.shared2.WithInputs

open class SendResponseScriptBuilder(
    public override var context: Context?,
    val notificationKey: String
) : ScriptBuilder(context), WithInputs {
    override fun <T : MatchedCommand> buildFrom(command: T): Script {
        val builder = Script("message by position responded yes")

        // Skipped without error when lines is null.
        builder.lines?.add(
            ScriptLine(
                R.string.script_get_message_by_position_response_content_question,
                inputParser = if (command is SendResponseQuestionCommands.AnswerYes)
                    ResponseContentInputParser(notificationKey)
                else if (command is InViewMatchedCommands.Respond)
                    InViewResponseContentInputParser()
                else throw TypeNotPresentException(
                    "SendResponseCommands.AnswerYes",
                    null
                )

            )
        )
        return builder
    }
}
