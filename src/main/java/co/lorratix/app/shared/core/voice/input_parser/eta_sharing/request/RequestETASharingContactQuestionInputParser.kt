/*
 * Matches a spoken reply against a fixed list of contacts for an ETA sharing request. It uses the
 * same SelectETASharingContactNumberMatchedCommands matcher as
 * SelectETASharingContactQuestionInputParser.
 */
package co.lorratix.app.shared.core.voice.input_parser.eta_sharing.request

import android.content.Context

import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.eta_sharing.send.SelectETASharingContactNumberMatchedCommands
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

/**
 * contacts and onContactSelect are fixed when the parser is built and passed unchanged to every
 * matcher, so a different contact list needs a new parser.
 */
class RequestETASharingContactQuestionInputParser(
    val contacts: List<ContactDetailWrapper>,
    val onContactSelect: (ContactDetailWrapper) -> Unit,
): InputParser {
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
