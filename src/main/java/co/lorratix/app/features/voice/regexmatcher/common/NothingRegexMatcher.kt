/*
 * Provides a regex from the pattern .{0}, which matches the empty string, built afresh on each
 * access.
 */
package co.lorratix.app.features.voice.regexmatcher.common

import android.content.Context
import co.lorratix.app.core.voice.regexmatcher.RegexMatcher

class NothingRegexMatcher(context: Context): RegexMatcher(context) {

    val nothing: Regex get() {
        val nothing = toOptions(".{0}")
        return Regex(nothing)
    }

}
