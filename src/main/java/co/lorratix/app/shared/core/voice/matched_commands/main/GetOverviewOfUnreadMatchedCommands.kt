/*
 * Handles a yes-or-no answer to the follow-up on the unread-messages overview. A yes match yields
 * a GetOverviewOfUnreadScriptBuilder over the given message items and a ShowOnlyUnreadMessages
 * event carrying that builder's limit and offset. A no match yields only DialogAborted.
 */
package co.lorratix.app.shared.core.voice.matched_commands.main

import android.content.Context
import co.lorratix.app.core.voice.matched_commands.QuestionMatchedCommands
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.voice.events.AssistantUIEvents
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommands
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.main.GetOverviewOfUnreadScriptBuilder
import co.lorratix.app.shared.features.messages.domain.model.MessageItem
import kotlin.text.Regex

class GetOverviewOfUnreadMatchedCommands(input: String, context: Context, val offsetShift: Int = 0, val messageItems: List<MessageItem>)
    : MatchedCommands(input, context) {

    /**
     * This is a getter, so each read builds fresh AnswerYes and AnswerNo instances from the
     * current input, context, offsetShift and messageItems.
     */
    override val commandList: List<MatchedCommand> get() {
        return listOf(
            AnswerYes(input, context, offsetShift, messageItems),
            AnswerNo(input, context),
        )
    }

    class AnswerYes(input: String, context: Context, offsetShift: Int, val messageItems: List<MessageItem>): QuestionMatchedCommands(input, context) {

        override val matcher: Regex
            get() = regexMatcher.yes

        /**
         * Reading limit and offset from scriptBuilder keeps the unread list on screen in step with
         * the spoken script.
         */
        override val uiEvents: List<UIEvent>
            get() = listOf(AssistantUIEvents.ShowOnlyUnreadMessages(
                scriptBuilder.limit,
                scriptBuilder.offset
            )
            )

        /**
         * The offset is offsetShift plus 5: offsetShift 0 gives offset 5, and offsetShift 5 gives
         * 10.
         */
        override val scriptBuilder: GetOverviewOfUnreadScriptBuilder = GetOverviewOfUnreadScriptBuilder(
            context,
            offset = offsetShift + 5,
            messageItems = messageItems
        )

    }

    class AnswerNo(input: String, context: Context): QuestionMatchedCommands(input, context) {

        override val matcher: Regex
            get() = regexMatcher.no

        override val uiEvents: List<UIEvent>
            get() = listOf(
                AssistantUIEvents.DialogAborted(),
            )

        /**
         * A no answer builds no script and produces only the abort event.
         */
        override val scriptBuilder: ScriptBuilder? = null

    }

}
