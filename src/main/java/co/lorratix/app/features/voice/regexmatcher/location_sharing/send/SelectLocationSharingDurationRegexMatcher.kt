/*
 * Matches a spoken choice of sharing duration and converts it to an Int. The pattern takes either
 * a number from NumberRegexMatcher or a named duration captured as duration; conversion tries the
 * number first and then the names.
 */
package co.lorratix.app.features.voice.regexmatcher.location_sharing.send

import android.content.Context
import android.util.Log

import co.lorratix.app.core.voice.regexmatcher.RegexMatcher
import co.lorratix.app.features.voice.R
import co.lorratix.app.features.voice.regexmatcher.common.NumberRegexMatcher

class SelectLocationSharingDurationRegexMatcher(context: Context): RegexMatcher(context) {

    fun selectDurationRegex(): Regex {
        val numberRegexMatcher = NumberRegexMatcher(context)
        val numberRegex = numberRegexMatcher.writtenAndSpokenNumberRegex(
            listOf(1,2,4,16))
        val namedDurations = context.resources.getStringArray(
            R.array.location_sharing_named_durations
        )
        val namedDurationsOptions = toCaptureGroup("duration",
            toOptions(*namedDurations))
        // The appended .* lets trailing words follow the duration.
        val regex = toRegex(toOptions(numberRegex.pattern, namedDurationsOptions) + ".*")
        Log.d(
            this::class.java.simpleName,
            regex.toString()
        )

        return regex
    }

    fun selectLocationSharingDurationToInteger(durationNameOrNumber: String?): Int {
        Log.d(
            this::class.java.simpleName,
            "durationNameOrNumber: $durationNameOrNumber"
        )
        if (durationNameOrNumber == null) {
            return -1
        }
        val numberRegexMatcher = NumberRegexMatcher(context)
        var duration = numberRegexMatcher.writtenAndSpokenNumberToInteger(durationNameOrNumber)
        // Only a negative number result falls back to the named durations, compared after
        // lowercase() on both sides.
        if (duration < 0) {
            context.resources.getStringArray(R.array.location_sharing_named_durations)
                .forEachIndexed { index, type ->
                    if (
                        type.lowercase() == durationNameOrNumber.lowercase()
                    ) {
                        // The index is 1-based, so the second name gives 2; if two names match,
                        // the later one wins because the loop never stops early.
                        duration = index + 1
                    }
                }
        }
        // With no number and no name match, the negative number result comes back unchanged.
        return duration
    }
}
