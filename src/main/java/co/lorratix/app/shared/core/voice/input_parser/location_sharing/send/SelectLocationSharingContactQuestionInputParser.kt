/*
 * Answers a spoken reply to the contact-picking question: each call builds a new
 * SelectLocationSharingContactNumberMatchedCommands from the input, context, contact list and
 * selection callback, then returns the command it matches, or null when nothing matches.
 */
package co.lorratix.app.shared.core.voice.input_parser.location_sharing.send

import android.content.Context
import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.location_sharing.send.SelectLocationSharingContactNumberMatchedCommands
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

class SelectLocationSharingContactQuestionInputParser(
    val contacts: List<ContactDetailWrapper>,
    val onContactSelect: (contact: ContactDetailWrapper) -> Unit
) : InputParser {
    /**
     * onContactSelect is handed to the matcher unchanged; this parser never calls it itself.
     */
    override fun matchCommand(input: String, context: Context): MatchedCommand? {
        return SelectLocationSharingContactNumberMatchedCommands(
            input,
            context,
            contacts,
            onContactSelect
        ).getMatchingCommand()
    }
}
