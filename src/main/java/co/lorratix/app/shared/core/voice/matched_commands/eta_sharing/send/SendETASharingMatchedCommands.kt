/*
 * Builds the final confirmation step for an ETA share: yes sends, no cancels, and the shared
 * cancel command is also accepted, with no fallback. Yes and no each keep the inherited UI events.
 * To those they append an UpdateRouteParams event with a command string, followed by a
 * NavigateAway to the widget screen route. Each also picks a script builder for the sent or
 * cancelled announcement.
 */
package co.lorratix.app.shared.core.voice.matched_commands.eta_sharing.send

import android.content.Context

import androidx.core.os.bundleOf

import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.features.voice.regexmatcher.common.YesNoRegexMatcher
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommands
import co.lorratix.app.shared.core.voice.matched_commands.common.matched_command.CancelMatchedCommand
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.eta_sharing.send.ShareETAHasBeenCancelledScriptBuilder
import co.lorratix.app.shared.core.voice.script.eta_sharing.send.ShareETAHasBeenSendScriptBuilder

class SendETASharingMatchedCommands(
    input: String,
    context: Context
) : MatchedCommands(input, context) {

    /**
     * This is a getter, so the three command objects are rebuilt from the current input on each
     * access.
     */
    override val commandList: List<MatchedCommand> get() {
        val COMMAND_LIST: List<MatchedCommand> = listOf(
            SendETASharingCommand(input, context),
            DontSendETASharingCommand(input, context),
            CancelMatchedCommand(input, context)
        )

        return COMMAND_LIST
    }

    class SendETASharingCommand(
        input: String,
        context: Context
    ) : MatchedCommand(input, context) {

        override val matcher: Regex
            get() = regexMatcher.yes
        /**
         * A new YesNoRegexMatcher is built from context on every read, including each read of
         * matcher.
         */
        override val regexMatcher: YesNoRegexMatcher
            get() = YesNoRegexMatcher(context)
        override val scriptBuilder: ScriptBuilder
            get() = ShareETAHasBeenSendScriptBuilder(context)

        override val uiEvents: List<UIEvent> get() {
            // super.uiEvents come first, then the "sendETASharing" route update, and the
            // navigation event comes last.
            return super.uiEvents + listOf(
                UIEvent.UpdateRouteParams(
                    bundleOf("command" to "sendETASharing")
                ),
                UIEvent.NavigateAway(Screen.WidgetScreen.route)
            )
        }
    }

    class DontSendETASharingCommand(
        input: String,
        context: Context
    ) : MatchedCommand(input, context) {

        /**
         * This is the "no" pattern of the same matcher class the send command uses for "yes".
         */
        override val matcher: Regex
            get() = regexMatcher.no
        override val regexMatcher: YesNoRegexMatcher
            get() = YesNoRegexMatcher(context)
        override val scriptBuilder: ScriptBuilder
            get() = ShareETAHasBeenCancelledScriptBuilder(context)

        override val uiEvents: List<UIEvent> get() {
            // This mirrors the send command's events, but with "cancelETASharing" before
            // navigating to the same widget route.
            return super.uiEvents + listOf(
                UIEvent.UpdateRouteParams(
                    bundleOf("command" to "cancelETASharing")
                ),
                UIEvent.NavigateAway(Screen.WidgetScreen.route)
            )
        }
    }
}
