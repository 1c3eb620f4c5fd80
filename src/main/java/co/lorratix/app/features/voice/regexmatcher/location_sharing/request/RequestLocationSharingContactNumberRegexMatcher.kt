/*
 * Recognises a contact picked by number and turns that spoken or written number into an Int,
 * handing both jobs to a new NumberRegexMatcher on each call.
 */
package co.lorratix.app.features.voice.regexmatcher.location_sharing.request

import android.content.Context

import co.lorratix.app.core.voice.regexmatcher.RegexMatcher
import co.lorratix.app.features.voice.regexmatcher.common.NumberRegexMatcher

class RequestLocationSharingContactNumberRegexMatcher(context: Context): RegexMatcher(context) {

    fun selectLocationSharingContactNumberRegex(): Regex {
        val numberRegexMatcher = NumberRegexMatcher(context)
        return numberRegexMatcher.writtenAndSpokenNumberRegex(1..3)
    }

    fun selectETAContactNumberToInteger(number: String?): Int {
        if (number == null) {
            // A null number gives -1 without building a matcher.
            return -1
        }
        val numberRegexMatcher = NumberRegexMatcher(context)
        return numberRegexMatcher.writtenAndSpokenNumberToInteger(number)
    }
}
