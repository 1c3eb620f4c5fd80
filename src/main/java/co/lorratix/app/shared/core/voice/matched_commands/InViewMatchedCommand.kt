package co.lorratix.app.shared.core.voice.matched_commands

import android.content.Context

import co.lorratix.app.features.voice.regexmatcher.inview.InViewRegexMatcher

/**
 * A command spoken while a single message is open, matched with the in-view patterns.
 */
abstract class InViewMatchedCommand(input: String, context: Context) : MatchedCommand(input, context) {
    override val regexMatcher: InViewRegexMatcher = InViewRegexMatcher(context)
}
