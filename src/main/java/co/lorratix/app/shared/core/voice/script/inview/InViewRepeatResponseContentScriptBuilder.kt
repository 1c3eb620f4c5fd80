/*
 * Builds the script that reads a captured response back to the user. buildFrom accepts only
 * InViewResponseRepeatContentCommands.RepeatContent and builds three lines in order. The first is
 * an opener, the second is the raw input text as static content, and the third is a question whose
 * SendRespondContentInputParser holds that same input.
 */
package co.lorratix.app.shared.core.voice.script.inview

import android.content.Context

import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.question.SendRespondContentInputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.inview.InViewResponseRepeatContentCommands
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine

/**
 * input is the response text captured earlier; it is both spoken back and passed on to the final
 * line's parser.
 */
class InViewRepeatResponseContentScriptBuilder(
    override var context: Context?,
    val input: String,
) : ScriptBuilder(context) {
    override fun <T : MatchedCommand> buildFrom(command: T): Script {
        return when(command) {
            is InViewResponseRepeatContentCommands.RepeatContent -> {
                Script("message by position responded yes")
                    .apply {
                        this.lines?.add(
                            ScriptLine(R.string.script_get_message_by_position_response_repeated_content_opener)
                        )
                        // This line passes resource id 0 together with staticContent = input, so
                        // it carries the captured text itself instead of a named string.
                        this.lines?.add(
                            ScriptLine(0, staticContent = input)
                        )
                        // The parser gets the same input string, which ties the answer to this
                        // question to the content just read out.
                        this.lines?.add(
                            ScriptLine(
                                R.string.script_get_message_by_position_response_repeated_content_question,
                                inputParser = SendRespondContentInputParser(
                                    responseContent = input
                                )
                            )
                        )
                    }
            }
            else -> {
                // Any command other than RepeatContent ends in TypeNotPresentException, so callers
                // must route only RepeatContent to this builder.
                throw TypeNotPresentException("SendResponseCommands.AnswerYes", null)
            }
        }
    }
}
