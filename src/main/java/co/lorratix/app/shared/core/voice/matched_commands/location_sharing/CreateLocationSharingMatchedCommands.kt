/*
 * Recognizes spoken requests to share a location with a contact, or to ask for one, and turns a
 * match into navigation to the share-location timeout screen. Both commands pull the contact name
 * from named regex groups and build the route query by string concatenation; the request variant
 * adds isDataSharingRequest=true. Their uiEvents replace the base events instead of extending
 * them, so only the navigation is emitted. Cancel is listed last.
 */
package co.lorratix.app.shared.core.voice.matched_commands.location_sharing

import android.content.Context

import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.features.voice.regexmatcher.location_sharing.CreateLocationSharingRegexMatcher
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommands
import co.lorratix.app.shared.core.voice.matched_commands.common.matched_command.CancelMatchedCommand
import co.lorratix.app.shared.core.voice.script.ScriptBuilder

class CreateLocationSharingMatchedCommands(input: String, context: Context) : MatchedCommands(input, context) {

    class NewLocationShare(input: String, context: Context) : MatchedCommand(input, context) {
        override val scriptBuilder: ScriptBuilder? = null
        override val regexMatcher: CreateLocationSharingRegexMatcher get() = CreateLocationSharingRegexMatcher(context)
        override val matcher: Regex get() = regexMatcher.createLocationSharingRegex()

        /**
         * Prefers the "contactName" group and falls back to "contactNameAlternative" when the
         * first is absent; returns null if the whole input does not match. Each call runs
         * matchEntire up to twice, each time against a freshly built matcher.
         */
        fun getContactName(): String? {
            return matcher.matchEntire(input)?.groups?.get("contactName")?.value
                ?: matcher.matchEntire(input)?.groups?.get("contactNameAlternative")?.value
        }

        override val uiEvents: List<UIEvent> get() {
            return listOf(
                UIEvent.NavigateAway(Screen.ShareLocationTimeoutScreen.route + "?contactName=" + getContactName() + "&isAssistantControlled=true"),
            )
        }
    }

    class NewLocationShareRequest(input: String, context: Context) : MatchedCommand(input, context) {
        override val scriptBuilder: ScriptBuilder? = null
        override val regexMatcher: CreateLocationSharingRegexMatcher get() = CreateLocationSharingRegexMatcher(context)
        override val matcher: Regex get() = regexMatcher.createLocationSharingRequestRegex()

        fun getContactName(): String? {
            return matcher.matchEntire(input)?.groups?.get("contactName")?.value
        }

        override val uiEvents: List<UIEvent> get() {
            return listOf(
                UIEvent.NavigateAway(Screen.ShareLocationTimeoutScreen.route + "?contactName=" + getContactName() + "&isDataSharingRequest=true&isAssistantControlled=true"),
            )
        }
    }

    override val commandList: List<MatchedCommand> get() {
        return listOf(
            NewLocationShare(input, context),
            NewLocationShareRequest(input, context),
            CancelMatchedCommand(input, context)
        )
    }
}
