/*
 * Runs the yes/no confirmation before location sharing is sent, plus a cancel option. A "yes"
 * match speaks the sent script, posts the "sendLocationSharing" route command and navigates to the
 * widget screen. A "no" match speaks the cancelled script, posts "cancelLocationSharing" and also
 * navigates to the widget screen. Both commands add their events after the base class's events, so
 * base events come first.
 */
package co.lorratix.app.shared.core.voice.matched_commands.location_sharing.send

import android.content.Context
import androidx.core.os.bundleOf
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.features.voice.regexmatcher.common.YesNoRegexMatcher
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommands
import co.lorratix.app.shared.core.voice.matched_commands.common.matched_command.CancelMatchedCommand
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.location_sharing.send.ShareLocationHasBeenCancelledScriptBuilder
import co.lorratix.app.shared.core.voice.script.location_sharing.send.ShareLocationHasBeenSendScriptBuilder

class SendLocationSharingMatchedCommands(input: String, context: Context) : MatchedCommands(input, context) {
    override val commandList: List<MatchedCommand> get() {
        return listOf(
            SendLocationSharingCommand(input, context),
            DontSendLocationSharingCommand(input, context),
            CancelMatchedCommand(input, context)
        )
    }

    class SendLocationSharingCommand(input: String, context: Context) : MatchedCommand(
        input,
        context
    ) {
        /**
         * A getter, so a new YesNoRegexMatcher is built on every read. matcher reads this
         * property, so each match builds one too.
         */
        override val regexMatcher: YesNoRegexMatcher
            get() = YesNoRegexMatcher(context)
        override val matcher: Regex
            get() = regexMatcher.yes
        override val scriptBuilder: ScriptBuilder
            get() = ShareLocationHasBeenSendScriptBuilder(context)
        /**
         * The route-parameter update is listed before the navigation, so it comes first in the
         * event list.
         */
        override val uiEvents: List<UIEvent>
            get() = super.uiEvents + listOf(
                UIEvent.UpdateRouteParams(
                    bundleOf("command" to "sendLocationSharing")
                ),
                UIEvent.NavigateAway(Screen.WidgetScreen.route)
            )
    }

    class DontSendLocationSharingCommand(input: String, context: Context) : MatchedCommand(
        input,
        context
    ) {
        override val regexMatcher: YesNoRegexMatcher
            get() = YesNoRegexMatcher(context)
        override val matcher: Regex
            get() = regexMatcher.no
        override val scriptBuilder: ScriptBuilder
            get() = ShareLocationHasBeenCancelledScriptBuilder(context)
        /**
         * Same event order as the yes command. The destination here is the literal "widget_screen"
         * rather than Screen.WidgetScreen.route.
         */
        override val uiEvents: List<UIEvent>
            get() = super.uiEvents + listOf(
                UIEvent.UpdateRouteParams(
                    bundleOf("command" to "cancelLocationSharing")
                ),
                UIEvent.NavigateAway("widget_screen")
            )
    }
}
