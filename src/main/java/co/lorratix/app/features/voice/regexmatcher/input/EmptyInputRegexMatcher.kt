/*
 * Supplies a pattern accepting only an empty input, compiled anew on each read of all.
 */
package co.lorratix.app.features.voice.regexmatcher.input

import android.content.Context

import co.lorratix.app.core.voice.regexmatcher.RegexMatcher

class EmptyInputRegexMatcher(context: Context): RegexMatcher(context) {

    val all: Regex
        get() {
            return Regex("^$")
        }
}
