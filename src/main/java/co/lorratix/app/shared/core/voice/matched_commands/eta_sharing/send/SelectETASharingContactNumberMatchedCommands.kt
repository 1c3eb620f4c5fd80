/*
 * Lets the user pick one of several contacts by speaking its number, or cancel. The selecting
 * command takes the "number" group from the whole input and has the regex matcher turn it into an
 * integer. Its side effect then passes the contact at that 1-based position to onContactSelect. No
 * fallback command is added, and the selecting command supplies no script builder.
 */
package co.lorratix.app.shared.core.voice.matched_commands.eta_sharing.send

import android.content.Context

import co.lorratix.app.features.voice.regexmatcher.eta_sharing.send.SelectETASharingContactNumberRegexMatcher
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommands
import co.lorratix.app.shared.core.voice.matched_commands.common.matched_command.CancelMatchedCommand
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

class SelectETASharingContactNumberMatchedCommands(
    input: String,
    context: Context, val contacts: List<ContactDetailWrapper>,
    private val onContactSelect: (ContactDetailWrapper) -> Unit
) : MatchedCommands(input, context) {

    /**
     * Unlike the time commands in this document, this list is returned without
     * commandListWithFallback.
     */
    override val commandList: List<MatchedCommand> get() {
        val COMMAND_LIST: List<MatchedCommand> = listOf(
            SelectETASharingContactNumber(input, context, contacts, onContactSelect),
            CancelMatchedCommand(input, context)
        )

        return COMMAND_LIST
    }

    class SelectETASharingContactNumber(
        input: String,
        context: Context,
        val contacts: List<ContactDetailWrapper>,
        val onContactSelect: (ContactDetailWrapper) -> Unit
    ) : MatchedCommand(input, context) {

        /**
         * This property has an initializer, so the matcher is created once per command instance.
         * The YesNo-based commands use getters that rebuild the matcher on each access.
         */
        override val regexMatcher = SelectETASharingContactNumberRegexMatcher(context)
        /**
         * matchEntire requires the whole input to match. A partial match, or a match where the
         * "number" group did not take part, yields null.
         */
        val contactNumber: String?
            get() =
                matcher.matchEntire(input)?.groups?.get("number")?.value

        /**
         * A new Regex is fetched from regexMatcher on each access, including once per
         * contactNumber read.
         */
        override val matcher: Regex
            get() = regexMatcher.selectETASharingContactNumberRegex()
        /**
         * Nothing is selected when contactNumber is null. The converted number must lie in
         * 1..contacts.size; for example "2" picks contacts[1], and a value outside that range
         * selects nothing.
         */
        override val sideEffectFunc: () -> Unit
            get() = {
                contactNumber?.let {
                    // spoken contact numbers start at 1
                    contacts.getOrNull(regexMatcher.selectETAContactNumberToInteger(it) - 1)?.let { contact ->
                        this@SelectETASharingContactNumber.onContactSelect(contact)
                    }
                }
            }

        /**
         * With a null initializer, Kotlin infers the type Nothing?, which still satisfies the
         * overridden property.
         */
        override val scriptBuilder = null
    }
}
