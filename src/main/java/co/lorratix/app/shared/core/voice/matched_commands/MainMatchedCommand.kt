package co.lorratix.app.shared.core.voice.matched_commands

import android.content.Context

import co.lorratix.app.features.voice.regexmatcher.main.MainRegexMatcher

/**
 * A top-level command, matched with the main patterns (overviews, messages by position or sender,
 * digest, navigation).
 */
abstract class MainMatchedCommand(input: String, context: Context) : MatchedCommand(input, context) {
    override val regexMatcher: MainRegexMatcher = MainRegexMatcher(context)
}
