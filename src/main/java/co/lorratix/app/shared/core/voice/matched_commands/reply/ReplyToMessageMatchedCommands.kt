/*
 * Offers the commands available while the user is dictating a reply: a non-empty dictated body, an
 * empty input, or cancel. The two reply commands both match with regexMatcher.all, but each
 * overrides regexMatcher with a different matcher class, so the same property name selects
 * different patterns. Each command's getters create new matcher and builder objects every time
 * they are read.
 */
package co.lorratix.app.shared.core.voice.matched_commands.reply

import android.content.Context
import androidx.core.os.bundleOf
import co.lorratix.app.features.voice.regexmatcher.input.AnyInputRegexMatcher
import co.lorratix.app.features.voice.regexmatcher.input.EmptyInputRegexMatcher
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommands
import co.lorratix.app.shared.core.voice.matched_commands.common.matched_command.CancelMatchedCommand
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.reply.ReplyToMessageInputRepeatScriptBuilder
import co.lorratix.app.shared.core.voice.script.reply.ReplyToMessageScriptBuilder

class ReplyToMessageMatchedCommands(
    input: String,
    context: Context
) : MatchedCommands(input, context) {

    override val commandList: List<MatchedCommand> get() {
        return listOf(
            ReplyToMessageInput(input, context),
            ReplyToMessageEmptyInput(input, context),
            CancelMatchedCommand(input, context)
        )
    }

    class ReplyToMessageInput(input: String, context: Context) :
        MatchedCommand(input, context) {
        /**
         * The pattern behind "all" depends on the AnyInputRegexMatcher returned below, not on this
         * getter.
         */
        override val matcher: Regex
            get() = regexMatcher.all

        override val regexMatcher: AnyInputRegexMatcher
            get() = AnyInputRegexMatcher(context)

        /**
         * Built from the raw input so that the dictated text can be repeated back to the user.
         */
        override val scriptBuilder: ScriptBuilder
            get() = ReplyToMessageInputRepeatScriptBuilder(context, input)

        /**
         * Keeps the base events first and then adds a route update that records the command name
         * and the dictated input as the reply body.
         */
        override val uiEvents: List<UIEvent>
            get() = super.uiEvents.plus(
                listOf(
                    UIEvent.UpdateRouteParams(
                        bundleOf(
                            "command" to "replyToMessage",
                            "replyBody" to input
                        )
                    )
                )
            )
    }

    class ReplyToMessageEmptyInput(input: String, context: Context) :
        MatchedCommand(input, context) {
        override val matcher: Regex
            get() = regexMatcher.all

        override val regexMatcher: EmptyInputRegexMatcher
            get() = EmptyInputRegexMatcher(context)

        /**
         * The true flag is passed straight to the builder; this class gives it no further meaning.
         */
        override val scriptBuilder: ScriptBuilder
            get() = ReplyToMessageScriptBuilder(context, true)
    }
}
