/*
 * Handles the yes or no answer to whether an ETA share request should be sent. A yes sets up a
 * "sent" script, then sets the route param command=sendETASharing and navigates to the widget
 * screen. A no sets up a "cancelled" script and uses command=cancelETASharing with the same
 * navigation. Cancel is also offered. The list goes through the base class's
 * commandListWithFallback, which receives the fallbackStringResId and inputParser passed to the
 * constructor.
 */
package co.lorratix.app.shared.core.voice.matched_commands.eta_sharing.request

import android.content.Context
import androidx.core.os.bundleOf
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.features.voice.regexmatcher.common.YesNoRegexMatcher
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommandsWithFallbackRepeat
import co.lorratix.app.shared.core.voice.matched_commands.common.matched_command.CancelMatchedCommand
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.eta_sharing.request.ShareETARequestHasBeenCancelledScriptBuilder
import co.lorratix.app.shared.core.voice.script.eta_sharing.request.ShareETARequestHasBeenSendScriptBuilder

class RequestETASharingMatchedCommands(
    input: String,
    context: Context,
    fallbackStringResId: Int,
    inputParser: InputParser
) : MatchedCommandsWithFallbackRepeat(input, context, fallbackStringResId, inputParser) {

    /**
     * Rebuilt on each read, so each read also makes new command objects.
     */
    override val commandList: List<MatchedCommand>
        get() {
            val mList = listOf(
                SendETASharingReuqestCommand(input, context),
                DontSendETASharingRequestCommand(input, context),
                CancelMatchedCommand(input, context)
            )

            // The fallback is whichever command sits first in mList, currently the send command.
            // Reordering the list changes the fallback.
            return super.commandListWithFallback(
                commandList = mList,
                fallbackMatchedCommand = mList.first()
            )
        }

    class SendETASharingReuqestCommand(
        input: String,
        context: Context
    ) : MatchedCommand(input, context) {

        /**
         * Each read builds a new YesNoRegexMatcher through the regexMatcher getter before taking
         * its yes pattern.
         */
        override val matcher: Regex
            get() = regexMatcher.yes
        override val scriptBuilder: ScriptBuilder
            get() = ShareETARequestHasBeenSendScriptBuilder(context)

        override val regexMatcher: YesNoRegexMatcher
            get() = YesNoRegexMatcher(context)

        /**
         * The base events come first, then the route param update, then the navigation, in that
         * list order.
         */
        override val uiEvents: List<UIEvent>
            get() = super.uiEvents + listOf(
                UIEvent.UpdateRouteParams(
                    params = bundleOf("command" to "sendETASharing")
                ),
                UIEvent.NavigateAway(Screen.WidgetScreen.route)
            )
    }


    class DontSendETASharingRequestCommand(
        input: String,
        context: Context,
    ) : MatchedCommand(input, context) {

        /**
         * This uses the no pattern from a freshly built YesNoRegexMatcher.
         */
        override val matcher: Regex
            get() = regexMatcher.no
        override val scriptBuilder: ScriptBuilder
            get() = ShareETARequestHasBeenCancelledScriptBuilder(context)
        override val regexMatcher: YesNoRegexMatcher
            get() = YesNoRegexMatcher(context)

        /**
         * This matches the send command's events except for the "cancelETASharing" value.
         */
        override val uiEvents: List<UIEvent>
            get() = super.uiEvents + listOf(
                UIEvent.UpdateRouteParams(
                    params = bundleOf("command" to "cancelETASharing")
                ),
                UIEvent.NavigateAway(Screen.WidgetScreen.route)
            )
    }

}
