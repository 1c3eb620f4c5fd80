/*
 * Runs the voice step where the user chooses how long to share their location, with cancelling as
 * the other option. The command list is passed to commandListWithFallback with the duration
 * command as its second argument. The duration command reads a "number" or "duration" group from
 * the whole input and converts it to an integer. When that integer is above -1, it appends a
 * route-parameter update carrying it to the base UI events.
 */
package co.lorratix.app.shared.core.voice.matched_commands.location_sharing.send

import android.content.Context
import androidx.core.os.bundleOf
import co.lorratix.app.features.voice.regexmatcher.location_sharing.send.SelectLocationSharingDurationRegexMatcher
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommandsWithFallbackRepeat
import co.lorratix.app.shared.core.voice.matched_commands.common.matched_command.CancelMatchedCommand
import co.lorratix.app.shared.core.voice.script.location_sharing.send.SendLocationSharingScriptBuilder

class SelectLocationSharingDurationMatchedCommands(
    input: String,
    context: Context,
    val contactName: String?,
    fallbackStringResId: Int,
    inputParser: InputParser,
) : MatchedCommandsWithFallbackRepeat(input, context, fallbackStringResId, inputParser) {
    override val commandList: List<MatchedCommand> get() {
        val commands = listOf(
            SelectLocationSharingDuration(input, context, contactName), CancelMatchedCommand(input, context)
        )

        return commandListWithFallback(commands, commands.first())
    }

    class SelectLocationSharingDuration(
        input: String,
        context: Context,
        val contactName: String?,
    ) : MatchedCommand(input, context) {
        /**
         * The "number" group is tried first, so it wins when both capture. The regex is matched a
         * second time only when that first lookup gives null.
         */
        val duration: String?
            get() = matcher.matchEntire(input)?.groups?.get("number")?.value
                ?: matcher.matchEntire(input)?.groups?.get("duration")?.value

        override val regexMatcher = SelectLocationSharingDurationRegexMatcher(context)
        override val matcher: Regex
            get() = regexMatcher.selectDurationRegex()
        /**
         * The reply script is built with the contact name, which may be null.
         */
        override val scriptBuilder = SendLocationSharingScriptBuilder(context, contactName)
        override val uiEvents: List<UIEvent>
            get() = run {
                // duration can be null here, because the getter yields null when the input does
                // not fully match.
                val selectedDuration = regexMatcher.selectLocationSharingDurationToInteger(duration)

                // -1 and below leave only the base events. 0 passes the test, so a converted
                // duration of 0 is still sent in the bundle.
                if (selectedDuration > -1)
                    super.uiEvents + listOf(
                        UIEvent.UpdateRouteParams(
                            bundleOf(
                                ("command" to "chooseLocationSharingDuration"),
                                "duration" to selectedDuration.toInt(),
                            )
                        )
                    )
                else super.uiEvents
            }
    }
}
