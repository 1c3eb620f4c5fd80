package co.lorratix.app.shared.core.voice.input_parser.contacts

import android.content.Context

import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.contacts.NarrateNoteMatchedCommand

/**
 * Takes the dictated note; the whole utterance becomes the note body.
 */
class NarrateNoteInputParser : InputParser {
    override fun matchCommand(input: String, context: Context): MatchedCommand? {
        return NarrateNoteMatchedCommand(input, context)
    }
}
