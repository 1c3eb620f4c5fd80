/*
 * Supplies a pattern accepting any input of one or more characters, compiled anew on each read.
 */
package co.lorratix.app.features.voice.regexmatcher.input

import android.content.Context

import co.lorratix.app.core.voice.regexmatcher.RegexMatcher

class AnyInputRegexMatcher(context: Context): RegexMatcher(context) {

    val all: Regex
        get() {
            return Regex(".+")
        }
}
