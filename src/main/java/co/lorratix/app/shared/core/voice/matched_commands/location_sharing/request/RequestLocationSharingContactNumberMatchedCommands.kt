/*
 * Turns a spoken reply into either the choice of a contact to request location sharing from or a
 * cancel. The outer class passes its input, context, contact list and selection callback to a
 * nested select command and pairs it with a shared cancel command in commandList. The select
 * command matches the whole input against its regex and reads the "number" group. It converts that
 * group to a list position and passes the matching contact to onContactSelect.
 */
package co.lorratix.app.shared.core.voice.matched_commands.location_sharing.request

import android.content.Context
import co.lorratix.app.features.voice.regexmatcher.location_sharing.send.SelectLocationSharingContactNumberRegexMatcher
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommands
import co.lorratix.app.shared.core.voice.matched_commands.common.matched_command.CancelMatchedCommand
import co.lorratix.app.shared.core.voice.script.location_sharing.send.SelectLocationSharingContactNumberScriptBuilder
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

class RequestLocationSharingContactNumberMatchedCommands(
    input: String,
    context: Context,
    val contacts: List<ContactDetailWrapper>,
    private val onContactSelect: (ContactDetailWrapper) -> Unit,
) : MatchedCommands(input, context) {
    /**
     * Holds its own references to the contact list and callback, so the list it indexes is the one
     * given to the outer class when commandList was read.
     */
    class SelectLocationSharingContactNumber(
        input: String,
        context: Context,

        val contacts: List<ContactDetailWrapper>,
        val onContactSelect: (ContactDetailWrapper) -> Unit,
    ) : MatchedCommand(input, context) {
        override val matcher: Regex
            get() = regexMatcher.selectLocationSharingContactNumberRegex()
        override val regexMatcher: SelectLocationSharingContactNumberRegexMatcher =
            SelectLocationSharingContactNumberRegexMatcher(context)
        override val scriptBuilder: SelectLocationSharingContactNumberScriptBuilder =
            SelectLocationSharingContactNumberScriptBuilder(context)

        fun getContactNumber(): String? {
            // matchEntire needs the whole utterance to fit the pattern, so extra words around the
            // number give null here rather than a partial match.
            val contactNumberMatchedResult: MatchResult? = matcher.matchEntire(input)
            val contactNumber =
                contactNumberMatchedResult?.groups?.get("number")?.value ?: return null
            return contactNumber
        }

        // Spoken numbers are 1-based positions in the contact list
        override val sideEffectFunc: () -> Unit
            get() = {
                val contactNumber = getContactNumber()
                if (contactNumber != null) {
                    // The spoken number is 1-based, so "2" picks contacts[1]. A converted value of
                    // 0 or above contacts.size selects nothing.
                    val contact = contacts.getOrNull(regexMatcher.selectETAContactNumberToInteger(contactNumber) - 1)
                    if (contact != null) onContactSelect(contact)
                }

            }
    }

    /**
     * This is a getter, so each read builds new command objects from the current input.
     */
    override val commandList: List<MatchedCommand> get() {
        return listOf(
            SelectLocationSharingContactNumber(
                input,
                context,
                contacts,
                onContactSelect,
            ),
            CancelMatchedCommand(input, context),
        )
    }
}
