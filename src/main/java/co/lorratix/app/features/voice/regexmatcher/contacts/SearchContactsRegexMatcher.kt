/*
 * Supplies a case-insensitive regex that matches one run of word characters, apostrophes or
 * hyphens, together with any surrounding whitespace.
 */
package co.lorratix.app.features.voice.regexmatcher.contacts

import android.content.Context
import co.lorratix.app.core.voice.regexmatcher.RegexMatcher

class SearchContactsRegexMatcher(context: Context) : RegexMatcher(context) {

    fun selectWords(): Regex {
        val wordsRegex = Regex("\\s*\\b[\\w'-]+\\b\\s*", RegexOption.IGNORE_CASE)
        return wordsRegex
    }
}
