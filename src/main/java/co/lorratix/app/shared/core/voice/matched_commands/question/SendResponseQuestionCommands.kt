/*
 * Offers the two possible answers to a question about sending a response and pairs each with what
 * should follow. A yes answer carries a script builder tied to the notification key, and a no
 * answer carries none. Each read of commandList builds new command instances, with yes listed
 * before no.
 */
package co.lorratix.app.shared.core.voice.matched_commands.question

import android.content.Context
import co.lorratix.app.core.voice.matched_commands.QuestionMatchedCommands
import co.lorratix.app.core.voice.script.presets.SendResponseScriptBuilder
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommands
import co.lorratix.app.shared.core.voice.script.ScriptBuilder

class SendResponseQuestionCommands(
    input: String,
    context: Context,
    private val notificationKey: String
) : MatchedCommands(input, context) {

    override val commandList: List<MatchedCommand> get() {
        return listOf(
            AnswerYes(input, context, notificationKey),
            AnswerNo(input, context)
        )
    }

    class AnswerYes(
        input: String,
        context: Context,
        notificationKey: String
    ) : QuestionMatchedCommands(input, context) {
        override val matcher: Regex
            get() = regexMatcher.yes

        /**
         * The builder is created once, when the command is constructed. The matcher, by contrast,
         * is a getter that reads regexMatcher again on each access.
         */
        override val scriptBuilder: SendResponseScriptBuilder =
            SendResponseScriptBuilder(context, notificationKey)
    }

    class AnswerNo(
        input: String,
        context: Context
    ) : QuestionMatchedCommands(input, context) {
        /**
         * A no answer has no script builder of its own.
         */
        override val scriptBuilder: ScriptBuilder? = null

        override val matcher: Regex
            get() = regexMatcher.no
    }
}
