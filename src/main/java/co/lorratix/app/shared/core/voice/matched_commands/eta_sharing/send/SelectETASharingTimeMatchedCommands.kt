/*
 * Handles the spoken choice of an ETA sharing time, plus cancel, with the time command given as
 * the fallback. The time command reads the hours, minutes, daytimeAM and daytimePM groups from the
 * whole input. The regex matcher converts those groups into a time, which is then reduced to
 * seconds of the day. That one value feeds both the send script's ETATime and an UpdateRouteParams
 * event tagged "chooseETASharingTime".
 */
package co.lorratix.app.shared.core.voice.matched_commands.eta_sharing.send

import android.content.Context

import androidx.core.os.bundleOf

import co.lorratix.app.core.util.ETATime
import co.lorratix.app.features.voice.regexmatcher.eta_sharing.send.SelectETASharingTimeRegexMatcher
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommandsWithFallbackRepeat
import co.lorratix.app.shared.core.voice.matched_commands.common.matched_command.CancelMatchedCommand
import co.lorratix.app.shared.core.voice.script.eta_sharing.send.SendETASharingScriptBuilder

class SelectETASharingTimeMatchedCommands(
    input: String,
    context: Context, val contactName: String?,
    fallbackStringResId: Int, inputParser: InputParser
) : MatchedCommandsWithFallbackRepeat(input, context, fallbackStringResId, inputParser) {

    override val commandList: List<MatchedCommand> get() {
        val COMMAND_LIST: List<MatchedCommand> = listOf(
            SelectETASharingTime(input, context, contactName),
            CancelMatchedCommand(input, context)
        )

        return super.commandListWithFallback(COMMAND_LIST, COMMAND_LIST.first())
    }

    class SelectETASharingTime(
        input: String,
        context: Context,
        val contactName: String?
    ) : MatchedCommand(input, context) {

        /**
         * Initializers run in declaration order. regexMatcher must be set before scriptBuilder,
         * because scriptBuilder's initializer reads selectETASharingLocalTimeInSeconds, which uses
         * regexMatcher.
         */
        override val regexMatcher = SelectETASharingTimeRegexMatcher(context)
        override val matcher: Regex
            get() = regexMatcher.selectTimeRegex()
        /**
         * This is evaluated once at construction, so the input is parsed here. The result is fixed
         * for this instance.
         */
        override val scriptBuilder = SendETASharingScriptBuilder(
            context,
            contactName,
            ETATime.fromSecondOfDay(this@SelectETASharingTime.selectETASharingLocalTimeInSeconds)
        )

        /**
         * Each group getter runs matchEntire again. It returns null when the whole input does not
         * match or when that group did not take part in the match.
         */
        val hours: String?
            get() =
                matcher.matchEntire(input)?.groups?.get("hours")?.value

        val minutes: String?
            get() =
                matcher.matchEntire(input)?.groups?.get("minutes")?.value

        val daytimeAM: String?
            get() =
                matcher.matchEntire(input)?.groups?.get("daytimeAM")?.value

        val daytimePM: String?
            get() =
                matcher.matchEntire(input)?.groups?.get("daytimePM")?.value

        /**
         * The value is null when the conversion returns null. For example, a converted time of
         * 14:30 gives 14*3600 + 30*60 = 52200.
         */
        val selectETASharingLocalTimeInSeconds: Int?
            get() = regexMatcher.selectETASharingTimeToLocalTime(
                hours, minutes, daytimeAM, daytimePM
            )?.toSecondOfDay()

        /**
         * The route-update event is added only for a non-negative value. A null or negative value
         * leaves just the inherited events.
         */
        override val uiEvents: List<UIEvent> get() {
            return selectETASharingLocalTimeInSeconds?.let { timeInSeconds ->
                if (timeInSeconds > -1)
                    // This return exits the getter directly from inside let. For 52200, the bundle
                    // carries "localTimeInSeconds" to 52200 after the inherited events.
                    return super.uiEvents + listOf(
                        UIEvent.UpdateRouteParams(
                            bundleOf(
                                "command" to "chooseETASharingTime",
                                "localTimeInSeconds" to timeInSeconds
                            )
                        ),
                    )
                else
                    super.uiEvents
            } ?: super.uiEvents
        }
    }
}
