/*
 * Handles input at the step that finishes a narrated note, creating a new matcher per call that
 * receives the resource id held by the base class.
 */
package co.lorratix.app.shared.core.voice.input_parser.contacts

import android.content.Context

import co.lorratix.app.shared.core.voice.input_parser.InputParserWithFallback
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.contacts.NarrateNoteFinishMatchedCommand

class NarrateNoteFinishInputParser(fallbackStringResId: Int) :
    InputParserWithFallback(fallbackStringResId) {
    override fun matchCommand(input: String, context: Context): MatchedCommand? {
        // The matcher receives this parser itself along with the fallback resource id.
        return NarrateNoteFinishMatchedCommand(input, context, fallbackStringResId, this).getMatchingCommand()
    }
}
