/*
 * Builds the voice commands for the question of whether to change the ETA sharing time. A yes
 * answer leads to the time-selection script, a no answer leads straight to the send script, and a
 * cancel command is also accepted. Both answer commands pass the same contactName and currentETA
 * to their script builders. The list goes through commandListWithFallback, with the edit command
 * given as the fallback.
 */
package co.lorratix.app.shared.core.voice.matched_commands.eta_sharing.send

import android.content.Context

import co.lorratix.app.core.util.ETATime
import co.lorratix.app.features.voice.regexmatcher.common.YesNoRegexMatcher
import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommandsWithFallbackRepeat
import co.lorratix.app.shared.core.voice.matched_commands.common.matched_command.CancelMatchedCommand
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.eta_sharing.send.SelectETASharingTimeScriptBuilder
import co.lorratix.app.shared.core.voice.script.eta_sharing.send.SendETASharingScriptBuilder

class EditETASharingTimeMatchedCommands(
    input: String,
    context: Context, val contactName: String?,
    fallbackStringResId: Int, val currentETA: ETATime? = null,
    inputParser: InputParser
) : MatchedCommandsWithFallbackRepeat(input, context, fallbackStringResId, inputParser) {

    /**
     * This is a getter, so a new list of command objects is built from the current input on each
     * access.
     */
    override val commandList: List<MatchedCommand> get() {
        val COMMAND_LIST: List<MatchedCommand> = listOf(
            EditETASharingTime(input, context, contactName, currentETA),
            DontEditETASharingTime(input, context, contactName, currentETA),
            CancelMatchedCommand(input, context)
        )

        // COMMAND_LIST.first() is EditETASharingTime. Reordering the list above would change which
        // command is passed as the fallback.
        return super.commandListWithFallback(COMMAND_LIST, COMMAND_LIST.first())
    }

    class EditETASharingTime(
        input: String,
        context: Context,
        val contactName: String?,
        val currentETA: ETATime? = null
    ) : MatchedCommand(input, context) {

        /**
         * matcher reads the regexMatcher getter, so each access builds a new YesNoRegexMatcher
         * from context.
         */
        override val matcher: Regex
            get() = regexMatcher.yes
        override val regexMatcher: YesNoRegexMatcher
            get() = YesNoRegexMatcher(context)
        /**
         * contactName and currentETA are handed on unchanged. currentETA stays null when the
         * caller gave none.
         */
        override val scriptBuilder: ScriptBuilder
            get() = SelectETASharingTimeScriptBuilder(context, contactName, currentETA)
    }

    class DontEditETASharingTime(
        input: String,
        context: Context,
        val contactName: String?,
        val currentETA: ETATime? = null
    ) : MatchedCommand(input, context) {

        /**
         * This uses the "no" pattern of the same matcher class the edit command uses for "yes".
         */
        override val matcher: Regex
            get() = regexMatcher.no
        override val regexMatcher: YesNoRegexMatcher
            get() = YesNoRegexMatcher(context)
        /**
         * Declining the edit keeps currentETA and goes directly to the send script.
         */
        override val scriptBuilder: ScriptBuilder
            get() = SendETASharingScriptBuilder(context, contactName, currentETA)
    }
}
