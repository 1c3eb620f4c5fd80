/*
 * Builds a three-line spoken script that reads a drafted response back to the user and asks
 * whether to send it. buildFrom adds an opener, then the raw input, then a question line whose
 * input parser is chosen by the type of the command that triggered the repeat. notificationKey
 * reaches only the parsers for the two non-in-view commands. Any other command type throws
 * TypeNotPresentException instead of returning a script.
 */
package co.lorratix.app.shared.core.voice.script.common

import android.content.Context

import co.lorratix.app.shared.core.voice.input_parser.question.SendRespondContentInputParser
import co.lorratix.app.shared.core.voice.input_parser.question.SendResponseContentInputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.inview.InViewResponseRepeatContentCommands
import co.lorratix.app.shared.core.voice.matched_commands.question.ResponseRepeatContentCommands
import co.lorratix.app.shared.core.voice.matched_commands.question.SendResponseCommands
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine

/**
 * input is both read aloud and passed to the answer parser as responseContent, so the parser
 * receives exactly the text the user just heard.
 */
class RepeatResponseContentScriptBuilder(
    override var context: Context?,
    val input: String,
    val notificationKey: String
) : ScriptBuilder(context) {

    override fun <T : MatchedCommand> buildFrom(command: T): Script {
        val script = Script("repeat content and ask to send")

        // Lines are added through a safe call, so if Script.lines is null each add is skipped and
        // the script comes back without lines.
        script.lines?.add(
            ScriptLine(co.lorratix.app.shared.R.string.script_get_message_by_position_response_repeated_content_opener)
        )

        // This line has no resource id (0) and carries the input verbatim as staticContent.
        script.lines?.add(
            ScriptLine(
                contentRes = 0,
                staticContent = input,
            )
        )

        script.lines?.add(
            ScriptLine(
                co.lorratix.app.shared.R.string.script_get_message_by_position_response_repeated_content_question,
                inputParser = when (command) {
                    is InViewResponseRepeatContentCommands.RepeatContent -> {
                        // The in-view command gets a parser without notificationKey, unlike the
                        // two branches below.
                        SendRespondContentInputParser(
                            responseContent = input,
                        )
                    }

                    is ResponseRepeatContentCommands.RepeatContent -> {
                        SendResponseContentInputParser(
                            responseContent = input,
                            notificationKey = notificationKey,
                        )
                    }

                    is SendResponseCommands.RepeatQuestion -> {
                        // RepeatQuestion is handled exactly like
                        // ResponseRepeatContentCommands.RepeatContent.
                        SendResponseContentInputParser(
                            responseContent = input,
                            notificationKey = notificationKey,
                        )
                    }

                    else -> {
                        // Thrown while the question line is being built, so for an unsupported
                        // command the caller gets no Script even though two lines were already
                        // added.
                        throw TypeNotPresentException(
                            "InViewResponseRepeatContentCommands.RepeatContent or \n" +
                                    "ResponseRepeatContentCommands.RepeatContent or \n" +
                                    "SendResponseCommands.RepeatQuestion",
                            null,
                        )
                    }
                },
            )
        )

        return script
    }
}
