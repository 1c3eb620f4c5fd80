/*
 * Matches a spoken reply to a contact selection question when sending ETA sharing. It delegates to
 * SelectETASharingContactNumberMatchedCommands with a fixed contact list and a selection callback.
 */
package co.lorratix.app.shared.core.voice.input_parser.eta_sharing.send

import android.content.Context

import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.eta_sharing.send.SelectETASharingContactNumberMatchedCommands
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

class SelectETASharingContactQuestionInputParser(
    val contacts: List<ContactDetailWrapper>,
    val onContactSelect: (ContactDetailWrapper) -> Unit,
): InputParser {
    /**
     * Builds a new matcher on each call and returns whatever getMatchingCommand yields, null
     * included, without further processing.
     */
    override fun matchCommand(
        input: String,
        context: Context
    ): MatchedCommand? {
        val matchedCommands = SelectETASharingContactNumberMatchedCommands(
            input = input,
            context = context,
            contacts = contacts,
            onContactSelect = onContactSelect,
        )
        return matchedCommands.getMatchingCommand()
    }
}
