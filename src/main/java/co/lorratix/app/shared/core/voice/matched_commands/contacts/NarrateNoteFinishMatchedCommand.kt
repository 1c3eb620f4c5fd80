/*
 * Resolves the spoken reply once a narrated note is ready. The input is offered to three nested
 * commands, for cancel, yes and no, and each adds one note-related assistant event to the events
 * inherited from MatchedCommand. The parent MatchedCommandsWithFallbackRepeat receives the list
 * through commandListWithFallback, together with the cancel command. No branch builds a script.
 */
package co.lorratix.app.shared.core.voice.matched_commands.contacts

import android.content.Context
import androidx.annotation.StringRes
import co.lorratix.app.features.voice.regexmatcher.common.CancelRegexMatcher
import co.lorratix.app.features.voice.regexmatcher.common.YesNoRegexMatcher
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.voice.events.AssistantUIEvents
import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommandsWithFallbackRepeat
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import kotlin.text.Regex

class NarrateNoteFinishMatchedCommand(input: String, context: Context, @StringRes fallbackStringResId: Int, inputParser: InputParser) :
    MatchedCommandsWithFallbackRepeat(input, context, fallbackStringResId, inputParser) {
    /**
     * Being a getter, this creates new command instances on every read. CancelSend sits first, and
     * list.first() is what goes to commandListWithFallback as its second argument, so reordering
     * the list changes that argument.
     */
    override val commandList: List<MatchedCommand> get() {
        val list = listOf<MatchedCommand>(
            CancelSend(input, context),
            AllowSend(input, context),
            DenySend(input, context),
        )
        return commandListWithFallback(list, list.first())
    }

    class AllowSend(input: String, context: Context) :
        MatchedCommand(input, context) {
        /**
         * Each read of matcher goes through the regexMatcher getter, which constructs a new
         * YesNoRegexMatcher; DenySend and CancelSend read their matchers the same way.
         */
        override val matcher: Regex
            get() = regexMatcher.yes
        override val regexMatcher: YesNoRegexMatcher
            get() = YesNoRegexMatcher(context)
        override val scriptBuilder: ScriptBuilder? = null
        /**
         * Keeps the inherited events first and appends CreateNoteConfirmed; DenySend and
         * CancelSend follow the same pattern with their own event.
         */
        override val uiEvents: List<UIEvent>
            get() = super.uiEvents.plus(
                listOf(
                    AssistantUIEvents.CreateNoteConfirmed
                )
            )
    }

    class DenySend(input: String, context: Context) :
        MatchedCommand(input, context) {
        override val matcher: Regex
            get() = regexMatcher.no
        override val regexMatcher: YesNoRegexMatcher
            get() = YesNoRegexMatcher(context)
        override val scriptBuilder: ScriptBuilder? = null
        override val uiEvents: List<UIEvent>
            get() = super.uiEvents.plus(
                listOf(
                    AssistantUIEvents.CreateNoteAnswerNo
                )
            )
    }

    class CancelSend(input: String, context: Context) :
        MatchedCommand(input, context) {
        override val matcher: Regex
            get() = regexMatcher.cancel
        override val regexMatcher: CancelRegexMatcher
            get() = CancelRegexMatcher(context)
        override val scriptBuilder: ScriptBuilder? = null
        override val uiEvents: List<UIEvent>
            get() = super.uiEvents.plus(
                listOf(
                    AssistantUIEvents.CreateNoteCancel
                )
            )
    }

}
