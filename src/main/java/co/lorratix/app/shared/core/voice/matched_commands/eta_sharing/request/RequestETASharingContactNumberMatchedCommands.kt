/*
 * Lets the user pick a contact from a list already shown by saying its number, with cancel as the
 * other command. The caller passes in the contacts and a callback. The select command takes the
 * "number" group from the input, converts it to an integer through its regex matcher and treats it
 * as a one-based position. It then hands the contact at that position to onContactSelect.
 */
package co.lorratix.app.shared.core.voice.matched_commands.eta_sharing.request

import android.content.Context
import co.lorratix.app.features.voice.regexmatcher.eta_sharing.send.SelectETASharingContactNumberRegexMatcher
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommands
import co.lorratix.app.shared.core.voice.matched_commands.common.matched_command.CancelMatchedCommand
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

class RequestETASharingContactNumberMatchedCommands(
    input: String,
    context: Context,
    val contacts: List<ContactDetailWrapper>,
    private val onContactSelect: (contact: ContactDetailWrapper) -> Unit
) : MatchedCommands(input, context) {

    override val commandList: List<MatchedCommand>
        get() = listOf(
            SelectETASharingContactNumber(input, context, contacts, onContactSelect),
            CancelMatchedCommand(input, context)
        )

    /**         VOICE ASSISTANT COMMANDS         */
    class SelectETASharingContactNumber(
        input: String,
        context: Context,
        val contacts: List<ContactDetailWrapper>,
        val onContactSelect: (contact: ContactDetailWrapper) -> Unit
    ) : MatchedCommand(input, context) {

        // Typed Nothing?, so this command can never carry a spoken script.
        override val scriptBuilder: Nothing? = null
        // Built once per command instance by an initializer, while matcher still calls it again on
        // each read.
        override val regexMatcher: SelectETASharingContactNumberRegexMatcher =
            SelectETASharingContactNumberRegexMatcher(context)
        override val matcher: Regex
            get() = regexMatcher.selectETASharingContactNumberRegex()


        // Each read returns a new lambda, and nothing happens until it is invoked. For example, a
        // number that converts to 2 gives index 1, the second contact. A number of 0 or one past
        // the list size makes getOrNull return null, so the callback is skipped. An input that
        // does not match also skips it.
        override val sideEffectFunc: (() -> Unit)?
            get() = {
                contactNumber?.let { cn ->
                    contacts.getOrNull(
                        regexMatcher.selectETAContactNumberToInteger(
                            number = cn
                        ) - 1
                    )?.let(onContactSelect)
                }
            }

        val contactNumber: String?
            get() {
                return matcher.matchEntire(input)?.groups?.get("number")?.value
            }
    }
}
