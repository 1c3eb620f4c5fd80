/*
 * Builds a regex for a cancel phrase on every access. It has three parts read from string-array
 * resources: an opener, then whitespace and a specifier, then whitespace and a subject. Each
 * part's entries are offered as options, and the pattern is logged before it is compiled.
 */
package co.lorratix.app.features.voice.regexmatcher.common

import android.content.Context
import android.util.Log
import co.lorratix.app.core.voice.regexmatcher.RegexMatcher
import co.lorratix.app.features.voice.R

class CancelRegexMatcher(context: Context): RegexMatcher(context) {

    val cancel: Regex get() {
        val opener = toGroup(toOptions(*context.resources.getStringArray(R.array.cancel_assistant_opener)))
        val specifier = toGroup("\\s" + toGroup(toOptions(*context.resources.getStringArray(R.array.cancel_assistant_specifier))))
        val subject = toGroup("\\s" + toGroup(toOptions(*context.resources.getStringArray(R.array.cancel_assistant_subject))))
        val regex = opener + specifier + subject

        Log.d("CancelRegexMatcher", regex)

        return Regex(regex)
    }

}
