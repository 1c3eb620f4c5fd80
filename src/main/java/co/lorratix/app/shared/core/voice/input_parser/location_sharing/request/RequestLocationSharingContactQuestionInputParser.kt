/*
 * Lets voice input pick one of a fixed list of contacts by handing that list and a selection
 * callback to SelectLocationSharingContactNumberMatchedCommands, which does all of the matching.
 */
package co.lorratix.app.shared.core.voice.input_parser.location_sharing.request

import android.content.Context
import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.location_sharing.send.SelectLocationSharingContactNumberMatchedCommands
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

/**
 * Both contacts and onContactSelect are set once at construction and passed unchanged to every new
 * matcher, so a changed contact list needs a new parser instance.
 */
class RequestLocationSharingContactQuestionInputParser(
    val contacts: List<ContactDetailWrapper>,
    val onContactSelect: (ContactDetailWrapper) -> Unit
) : InputParser {
    override fun matchCommand(input: String, context: Context): MatchedCommand? {
        return SelectLocationSharingContactNumberMatchedCommands(
            input = input,
            context = context,
            contacts = contacts,
            onContactSelect = onContactSelect
        ).getMatchingCommand()
    }
}
