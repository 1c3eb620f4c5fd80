/*
 * Turns a spoken request to start an ETA share, or to ask someone to share theirs, into navigation
 * to the ETA sharing screen, with a cancel command offered alongside. Both share commands take the
 * "contactName" group from the input and put it in the route's query string, together with flags
 * that say the screen is driven by the assistant. Every getter here is recomputed on each read, so
 * each access to a matcher builds a new CreateETASharingRegexMatcher from the context.
 */
package co.lorratix.app.shared.core.voice.matched_commands.eta_sharing

import android.content.Context
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.features.voice.regexmatcher.eta_sharing.CreateETASharingRegexMatcher
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommands
import co.lorratix.app.shared.core.voice.matched_commands.common.matched_command.CancelMatchedCommand
import co.lorratix.app.shared.core.voice.script.ScriptBuilder

class CreateETASharingMatchedCommands(
    input: String,
    context: Context
) : MatchedCommands(input, context) {

    /**
     * A new list of new command objects is built on each read, ordered share, share request,
     * cancel.
     */
    override val commandList: List<MatchedCommand>
        get() = listOf(
            NewETAShare(input, context),
            NewETAShareRequest(input, context),
            CancelMatchedCommand(input, context),
        )

    class NewETAShare(
        input: String,
        context: Context
    ) : MatchedCommand(input, context) {

        override val scriptBuilder: ScriptBuilder? = null

        override val regexMatcher: CreateETASharingRegexMatcher
            get() = CreateETASharingRegexMatcher(context)
        override val matcher: Regex
            get() = regexMatcher.createETASharingRegex()


        val contactName: String?
            get() {
                // matchEntire needs the whole input to match, so a partial match gives null, as
                // does a group that took no part in the match.
                return matcher.matchEntire(input)?.groups?.get("contactName")?.value
            }

        // An example resulting route is the ShareETAScreen route followed by
        // "?contactName=<name>&isAssistantControlled=true".
        override val uiEvents: List<UIEvent>
            get() = listOf(
                UIEvent.NavigateAway(Screen.ShareETAScreen.route + "?contactName=$contactName&isAssistantControlled=true")
            )
    }

    class NewETAShareRequest(
        input: String,
        context: Context
    ) : MatchedCommand(input, context) {

        override val scriptBuilder: ScriptBuilder? = null
        override val regexMatcher: CreateETASharingRegexMatcher
            get() = CreateETASharingRegexMatcher(context)
        override val matcher: Regex
            get() = regexMatcher.createETASharingRequestRegex()

        val contactName: String?
            get() {
                return matcher.matchEntire(input)?.groups?.get("contactName")?.value
            }

        /**
         * This differs from NewETAShare only by the extra isDataSharingRequest=true flag in the
         * query string.
         */
        override val uiEvents: List<UIEvent>
            get() = listOf(
                UIEvent.NavigateAway(Screen.ShareETAScreen.route + "?contactName=$contactName&isDataSharingRequest=true&isAssistantControlled=true")
            )
    }

}
