/*
 * Runs the voice step where the user picks a location-sharing contact by speaking its number, and
 * also offers cancelling. The contact command takes the captured "number" group from the whole
 * input and converts it with its regex matcher. It then hands the matching entry of the contacts
 * list to the callback. Nothing is selected when the number is missing or out of range.
 */
package co.lorratix.app.shared.core.voice.matched_commands.location_sharing.send

import android.content.Context
import co.lorratix.app.features.voice.regexmatcher.location_sharing.send.SelectLocationSharingContactNumberRegexMatcher
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommands
import co.lorratix.app.shared.core.voice.matched_commands.common.matched_command.CancelMatchedCommand
import co.lorratix.app.shared.core.voice.script.location_sharing.send.SelectLocationSharingContactNumberScriptBuilder
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

class SelectLocationSharingContactNumberMatchedCommands(
    input: String,
    context: Context,
    val contacts: List<ContactDetailWrapper>,
    private val onContactSelect: (ContactDetailWrapper) -> Unit
) : MatchedCommands(input, context) {
    /**
     * A getter, so each read builds new command objects from the current input, contacts and
     * callback.
     */
    override val commandList: List<MatchedCommand> get() {
        return listOf(
            SelectLocationSharingContactNumber(input, context, contacts, onContactSelect),
            CancelMatchedCommand(input, context)
        )
    }

    class SelectLocationSharingContactNumber(
        input: String,
        context: Context,
        val contacts: List<ContactDetailWrapper>,
        val onContactSelect: (ContactDetailWrapper) -> Unit
    ) : MatchedCommand(input, context) {
        /**
         * matchEntire needs the whole input to match, so extra words give null, as does a match
         * where the "number" group captured nothing.
         */
        val contactNumber: String?
            get() = matcher.matchEntire(input)?.groups?.get("number")?.value

        override val regexMatcher = SelectLocationSharingContactNumberRegexMatcher(context)
        override val matcher: Regex
            get() = regexMatcher.selectLocationSharingContactNumberRegex()
        override val scriptBuilder = SelectLocationSharingContactNumberScriptBuilder(context)
        /**
         * For a spoken "3" that converts to 3, the index is 2, the third contact. A converted 0
         * gives index -1 and a number above the list size gives an index past its end. getOrNull
         * returns null for both, so the callback is not called.
         */
        override val sideEffectFunc: () -> Unit
            get() = {
                contactNumber?.let {
                    // The spoken number is one-based
                    contacts.getOrNull(
                            regexMatcher.selectETAContactNumberToInteger(it) - 1
                    )?.let(onContactSelect)
                }
            }
    }
}
