/*
 * Matches a spoken reply against a list of contacts through SelectContactMatchedCommands. It
 * extends InputParserWithFallback, so a fallback string resource travels with the parser.
 */
package co.lorratix.app.shared.core.voice.input_parser.flags

import android.content.Context

import co.lorratix.app.shared.core.voice.input_parser.InputParserWithFallback
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.flags.SelectContactMatchedCommands
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

class SelectContactQuestionInputParser(
    val contacts: List<ContactDetailWrapper>,
    val onContactSelect: (ContactDetailWrapper?) -> Unit,
    fallbackStringResId: Int,
): InputParserWithFallback(fallbackStringResId=fallbackStringResId) {

    override fun matchCommand(
        input: String,
        context: Context
    ): MatchedCommand? {
        val matchedCommands = SelectContactMatchedCommands(
            input = input,
            context = context,
            contacts = contacts,
            onContactSelect = onContactSelect,
            fallbackStringResId = fallbackStringResId,
            inputParser = this,
        )
        return matchedCommands.getMatchingCommand()
    }
}
