package co.lorratix.app.shared.core.voice.matched_commands.question

import android.content.Context

import co.lorratix.app.features.voice.regexmatcher.input.AnyInputRegexMatcher
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand

/**
 * A command that takes any non-empty spoken text as its input.
 */
abstract class AnyTextMatchedCommand(input: String, context: Context) : MatchedCommand(input, context) {
    override val regexMatcher: AnyInputRegexMatcher = AnyInputRegexMatcher(context)
}
