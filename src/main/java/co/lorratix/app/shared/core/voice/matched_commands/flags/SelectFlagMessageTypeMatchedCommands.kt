/*
 * Maps a spoken choice of flag message type to a route update. The single command matches the
 * whole input and reads either a number or a type word from named groups. It converts that value
 * to an integer through the regex matcher and emits an UpdateRouteParams event tagged
 * chooseFlagMessageType. Unlike the sibling command sets, this list holds no cancel command.
 */
package co.lorratix.app.shared.core.voice.matched_commands.flags

import android.content.Context
import androidx.core.os.bundleOf
import co.lorratix.app.features.voice.regexmatcher.flags.SelectFlagMessageTypeRegexMatcher
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommands

class SelectFlagMessageTypeMatchedCommands(input: String, context:Context):MatchedCommands(input,context) {
    override val commandList: List<MatchedCommand>
        get(){
            val list = listOf(
                SelectFlagMessageType(input,context),
            )
            return list
        }

    class SelectFlagMessageType(input: String, context: Context):MatchedCommand(input, context){
        /**
         * Created once per command instance rather than through a getter, so matcher and the
         * integer conversion share one matcher object.
         */
        override val regexMatcher = SelectFlagMessageTypeRegexMatcher(context)
        override val matcher: Regex
            get() = regexMatcher.selectFlagMessageTypeRegex()

        /**
         * No spoken script is built for this step.
         */
        override var scriptBuilder = null

        // The "number" group wins; the "type" group is the fallback.
        fun getMessageType():String?{
            // matchEntire runs a second time for the fallback. When neither group matched, null is
            // passed on to selectFlagMessageTypeToInteger.
            return matcher.matchEntire(input)?.groups?.get("number")?.value ?:
            matcher.matchEntire(input)?.groups?.get("type")?.value
        }

        /**
         * Appends to the base events instead of replacing them, so whatever MatchedCommand
         * supplies is kept ahead of the route update.
         */
        override val uiEvents: List<UIEvent>
            get() = super.uiEvents + listOf(
                UIEvent.UpdateRouteParams(
                    params = bundleOf(
                        "command" to "chooseFlagMessageType",
                        "flagMessageTypeNumber" to regexMatcher.selectFlagMessageTypeToInteger(getMessageType()),
                    )
                )
            )
    }
}
