/*
 * For sending an ETA, matches a spoken contact number from 1 to 3 and converts it to an Int, using
 * -1 when no text was captured.
 */
package co.lorratix.app.features.voice.regexmatcher.eta_sharing.send

import android.content.Context
import co.lorratix.app.core.voice.regexmatcher.RegexMatcher
import co.lorratix.app.features.voice.regexmatcher.common.NumberRegexMatcher

class SelectETASharingContactNumberRegexMatcher(context: Context): RegexMatcher(context) {
    fun selectETASharingContactNumberRegex(): Regex {
        return NumberRegexMatcher(context).writtenAndSpokenNumberRegex(1..3)
    }
    /**
     * A fresh NumberRegexMatcher is built on each call, on the same context as the regex.
     */
    fun selectETAContactNumberToInteger(number: String?): Int {
        return if (number == null) {
            -1
        } else {
            NumberRegexMatcher(context).writtenAndSpokenNumberToInteger(number)
        }
    }
}
