/*
 * Turns the whole utterance into a note body: it matches with the all pattern of
 * AnyInputRegexMatcher and, after the inherited events, emits a route-parameter update carrying
 * the text.
 */
package co.lorratix.app.shared.core.voice.matched_commands.contacts

import android.content.Context
import androidx.core.os.bundleOf
import co.lorratix.app.features.voice.regexmatcher.input.AnyInputRegexMatcher
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import kotlin.text.Regex

class NarrateNoteMatchedCommand(input: String, context: Context) : MatchedCommand(input, context) {
    override val matcher: Regex
        get() = regexMatcher.all
    override val regexMatcher: AnyInputRegexMatcher
        get() = AnyInputRegexMatcher(context)
    override val scriptBuilder: Nothing? = null
    override val uiEvents: List<UIEvent>
        get() = super.uiEvents.plus(
            listOf(
                UIEvent.UpdateRouteParams(
                    params = bundleOf(
                        "command" to "createNote",
                        "body" to input,
                    ),
                )
            )
        )
}
