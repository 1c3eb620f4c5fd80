/*
 * Matches ordinal words from a resource list and maps a matched word to its 1-based position.
 */
package co.lorratix.app.features.voice.regexmatcher.flags

import android.content.Context
import co.lorratix.app.core.voice.regexmatcher.RegexMatcher
import co.lorratix.app.features.voice.R

class OrdinalRegexMatcher(context: Context): RegexMatcher(context) {

    fun ordinalRegex(): Regex {
        val candidates = context.resources.getStringArray(R.array.script_ordinals)
        val regex = Regex("(?<ordinal>${candidates.joinToString("|")})")
        return regex

    }

    /**
     * Comparison is exact and case-sensitive. The second entry gives 2, and an unknown word gives
     * indexOf -1, so the result is 0.
     */
    fun ordinalToIdx(ordinal: String): Int {
        return context.resources.getStringArray(R.array.script_ordinals).indexOf(ordinal) + 1
    }
}
