/*
 * Wraps a contact search so that each call yields a new command carrying the input and the
 * caller's list callback.
 */
package co.lorratix.app.shared.core.voice.input_parser.contacts

import android.content.Context

import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.contacts.SearchContactsMatchedCommand

class SearchContactsInputParser(
    private val resultCallback: (List<String>) -> Unit) : InputParser {
    override fun matchCommand(input: String, context: Context): MatchedCommand? {
        // Returns the command object itself instead of asking it for a match, so this parser never
        // returns null, whatever the input.
        return SearchContactsMatchedCommand(input, context, resultCallback)
    }
}
