/*
 * Handles the spoken choice of how long location sharing should last, or a cancel. The nested
 * duration command matches the whole input, reads the spoken value, converts it to an integer and
 * puts it in a route-params bundle under the command name chooseLocationSharingDuration.
 * contactName flows from the outer class into the script builder for the reply.
 */
package co.lorratix.app.shared.core.voice.matched_commands.location_sharing.request

import android.content.Context
import androidx.core.os.bundleOf
import co.lorratix.app.features.voice.regexmatcher.location_sharing.send.SelectLocationSharingDurationRegexMatcher
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommands
import co.lorratix.app.shared.core.voice.matched_commands.common.matched_command.CancelMatchedCommand
import co.lorratix.app.shared.core.voice.script.location_sharing.send.SendLocationSharingScriptBuilder

class RequestLocationSharingDurationMatchedCommands(
    input: String,
    context: Context,
    val contactName: String?,
) : MatchedCommands(input, context) {
    class SelectLocationSharingDuration(
        input: String,
        context: Context,
        val contactName: String?,
    ) : MatchedCommand(input, context) {
        override val matcher: Regex
            get() = regexMatcher.selectDurationRegex()
        override val regexMatcher: SelectLocationSharingDurationRegexMatcher =
            SelectLocationSharingDurationRegexMatcher(context)
        override val scriptBuilder: SendLocationSharingScriptBuilder =
            SendLocationSharingScriptBuilder(context, contactName)

        // Prefers the "number" group and falls back to the "duration" group
        fun getDuration(): String? {
            // When the "number" group is absent, the same input is matched a second time to read
            // "duration". The result is null if the input does not fully match.
            val durationMatcherResult: MatchResult? = matcher.matchEntire(input)
            val durationString: String? = durationMatcherResult?.groups?.get("number")?.value
                ?: matcher.matchEntire(input)?.groups?.get("duration")?.value
            return durationString
        }

        /**
         * The base events come first. getDuration may be null here, and it is passed to the
         * integer conversion unchanged.
         */
        override val uiEvents: List<UIEvent>
            get() = super.uiEvents + listOf(
                UIEvent.UpdateRouteParams(bundleOf("command" to "chooseLocationSharingDuration",
                    "duration" to regexMatcher.selectLocationSharingDurationToInteger(getDuration()),
                )
                )
            )
    }

    /**
     * Rebuilt on each read, holding the duration command and then the cancel command.
     */
    override val commandList: List<MatchedCommand> get() {
        return listOf(
            SelectLocationSharingDuration(
                input,
                context,
                contactName,
            ),
            CancelMatchedCommand(input, context),
        )
    }
}
