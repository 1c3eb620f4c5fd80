/*
 * Handles a yes or no reply to a digest question. The yes branch builds a GetDigestScriptBuilder
 * over the given message items and shows messages for its limit and offset, while the no branch
 * only aborts the dialog. The outer class just forwards its constructor values to the yes branch.
 */
package co.lorratix.app.shared.core.voice.matched_commands.digest

import android.content.Context
import co.lorratix.app.core.voice.matched_commands.QuestionMatchedCommands
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.voice.events.AssistantUIEvents
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommands
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.digest.GetDigestScriptBuilder
import co.lorratix.app.shared.features.messages.domain.model.MessageItem
import kotlin.text.Regex

class GetDigestMatchedCommands(
    input: String,
    context: Context,
    val offsetShift: Int = 0,
    val limit: Int,
    val timeframe: Long,
    val messageItems: List<MessageItem>
) : MatchedCommands(input, context) {

    /**
     * A getter, so every read creates fresh commands and, with them, a fresh
     * GetDigestScriptBuilder.
     */
    override val commandList: List<MatchedCommand>
        get() {
            return listOf(
                AnswerYes(input, context, offsetShift, limit, timeframe, messageItems),
                AnswerNo(input, context)
            )
        }

    class AnswerYes(
        input: String,
        context: Context,
        offsetShift: Int,
        val limit: Int,
        val timeframe: Long,
        messageItems: List<MessageItem>
    ) : QuestionMatchedCommands(input, context) {
        /**
         * Built once per AnswerYes; the fourth argument is offsetShift + 5, so an offsetShift of 0
         * passes 5 and an offsetShift of 5 passes 10.
         */
        override val scriptBuilder: GetDigestScriptBuilder = GetDigestScriptBuilder(
            context,
            messageItems,
            limit,
            offsetShift + 5,
            timeframe
        )

        override val matcher: Regex
            get() = regexMatcher.yes

        /**
         * Replaces rather than extends the inherited events, and reads limit and offset back from
         * scriptBuilder so the event carries what the builder holds.
         */
        override val uiEvents: List<UIEvent>
            get() = listOf(
                AssistantUIEvents.ShowOnlyAllMessages(limit = scriptBuilder.limit, offset =  scriptBuilder.offset)
            )
    }

    class AnswerNo(
        input: String,
        context: Context
    ) : QuestionMatchedCommands(input, context) {
        override val scriptBuilder: ScriptBuilder? = null
        override val matcher: Regex
            get() = regexMatcher.no
        override val uiEvents: List<UIEvent>
            get() = listOf(
                AssistantUIEvents.DialogAborted()
            )
    }
}
