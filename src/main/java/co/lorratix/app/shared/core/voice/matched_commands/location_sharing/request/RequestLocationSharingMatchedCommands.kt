/*
 * Handles a yes or no answer on whether to send a location sharing request, plus a general cancel.
 * Both answer commands take their patterns from a YesNoRegexMatcher and pick a spoken confirmation
 * script. Each appends two UI events to the base ones: a route-params update naming the chosen
 * action, then navigation to the widget screen. Yes and no differ only in the pattern, the script
 * and the command value in the bundle.
 */
package co.lorratix.app.shared.core.voice.matched_commands.location_sharing.request

import android.content.Context
import androidx.core.os.bundleOf
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.features.voice.regexmatcher.common.YesNoRegexMatcher
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommands
import co.lorratix.app.shared.core.voice.matched_commands.common.matched_command.CancelMatchedCommand
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.location_sharing.request.ShareLocationRequestHasBeenCancelledScriptBuilder
import co.lorratix.app.shared.core.voice.script.location_sharing.request.ShareLocationRequestHasBeenSendScriptBuilder

class RequestLocationSharingMatchedCommands(
    input: String,
    context: Context
) : MatchedCommands(input, context) {

    class DontSendLocationSharingRequestCommand(
        input: String,
        context: Context
    ) :
        MatchedCommand(input, context = context) {
        /**
         * regexMatcher is a getter, so each read of matcher builds a new YesNoRegexMatcher before
         * taking its no pattern.
         */
        override val matcher: Regex
            get() = regexMatcher.no
        override val scriptBuilder: ScriptBuilder
            get() = ShareLocationRequestHasBeenCancelledScriptBuilder(context)
        override val regexMatcher: YesNoRegexMatcher
            get() = YesNoRegexMatcher(context)

        /**
         * The route-params update is listed before NavigateAway, so the cancelLocationSharing
         * command comes before leaving for the widget screen.
         */
        override val uiEvents: List<UIEvent>
            get() = super.uiEvents + listOf(
                UIEvent.UpdateRouteParams(bundleOf("command" to "cancelLocationSharing")),
                UIEvent.NavigateAway(Screen.WidgetScreen.route)
            )
    }

    class SendLocationSharingReuqestCommand(
        input: String,
        context: Context,
    ) : MatchedCommand(input, context) {
        override val matcher: Regex
            get() = regexMatcher.yes
        override val scriptBuilder: ScriptBuilder
            get() = ShareLocationRequestHasBeenSendScriptBuilder(context)
        override val regexMatcher: YesNoRegexMatcher
            get() = YesNoRegexMatcher(context)

        /**
         * This has the same shape as the no branch, but the bundle carries sendLocationSharing.
         */
        override val uiEvents: List<UIEvent>
            get() = super.uiEvents + listOf(
                UIEvent.UpdateRouteParams(bundleOf("command" to "sendLocationSharing")),
                UIEvent.NavigateAway(Screen.WidgetScreen.route)
            )
    }

    override val commandList: List<MatchedCommand> get() {
        return listOf(
            SendLocationSharingReuqestCommand(input, context),
            DontSendLocationSharingRequestCommand(
                input,
                context
            ),
            CancelMatchedCommand(input, context),
        )
    }
}
