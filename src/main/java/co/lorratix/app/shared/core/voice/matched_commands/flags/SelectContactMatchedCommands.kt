/*
 * Offers two responses while the user picks a contact by voice: an ordinal selector over the given
 * contacts, and cancel. The selector reports its pick through onContactSelect, whose type allows a
 * null contact. The fallback string resource and input parser go only to the base class, and the
 * pair of commands is handed to its commandListWithFallback.
 */
package co.lorratix.app.shared.core.voice.matched_commands.flags

import android.content.Context
import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommandsWithFallbackRepeat
import co.lorratix.app.shared.core.voice.matched_commands.common.matched_command.CancelMatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.common.matched_command.SelectContactOrdinal
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

class SelectContactMatchedCommands(
    input: String, context: Context,
    val contacts:List<ContactDetailWrapper>,
    private val onContactSelect:(contact:ContactDetailWrapper?)->Unit,
    fallbackStringResId:Int,
    inputParser: InputParser
):MatchedCommandsWithFallbackRepeat(input,context, fallbackStringResId, inputParser) {
    override val commandList: List<MatchedCommand>
        get(){
            val list = listOf(
                SelectContactOrdinal(input,context = context,contacts,onContactSelect), CancelMatchedCommand(input, context)
            )
            // list.first() is the ordinal selector, so that is the command passed as the fallback.
            // Reordering the list would pass cancel instead.
            return super.commandListWithFallback(list,list.first())
        }
}
