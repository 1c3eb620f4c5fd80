/*
 * Builds a two-line script that repeats a yes/no question to the user. The first line reads back
 * the question text passed to the constructor. The second speaks a follow-up prompt, and its
 * FlagYesNoQuestionSendInputParser handles the reply.
 */
package co.lorratix.app.shared.core.voice.script.flags.yes_no_question

import android.content.Context

import androidx.core.os.bundleOf

import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.flags.yes_no_question.FlagYesNoQuestionSendInputParser
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptLine
import co.lorratix.app.shared.core.voice.script.ScriptWithFlagYesNoQuestionBuilder

class FlagYesNoQuestionInputRepeatInputScriptBuilder(
    context: Context,
    question: String
): ScriptWithFlagYesNoQuestionBuilder(context, question) {
    override fun build(): Script {
        return Script("FlagYesNoQuestionInputRepeatInput").apply {
            // The question text goes into the line's argument bundle under the key "question"; the
            // question property comes from ScriptWithFlagYesNoQuestionBuilder.
            lines?.add(
                ScriptLine(
                    R.string.script_flag_message_question_repeated,
                    bundleOf("question" to question)
                )
            )
            // This line is added second, after the repeated question, and the parser is given the
            // same string resource id that this line speaks.
            lines?.add(
                ScriptLine(
                    R.string.script_flag_message_question_question,
                    inputParser = FlagYesNoQuestionSendInputParser(
                        R.string.script_flag_message_question_question
                    )
                )
            )
        }
    }
}
