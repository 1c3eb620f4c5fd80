/*
 * Recognises a spoken time, written as hours:minutes followed by an AM or PM word, and turns the
 * captured parts into a LocalTime. selectTimeRegex builds the pattern from NumberRegexMatcher
 * sub-patterns and the daytime word lists. The caller passes its captures to
 * selectETASharingTimeToLocalTime, which gives null when hours or minutes cannot be read.
 */
package co.lorratix.app.features.voice.regexmatcher.eta_sharing.send

import android.content.Context
import android.util.Log
import co.lorratix.app.core.voice.regexmatcher.RegexMatcher
import co.lorratix.app.features.voice.R
import co.lorratix.app.features.voice.regexmatcher.common.NumberRegexMatcher
import java.time.LocalTime

class SelectETASharingTimeRegexMatcher(context: Context) : RegexMatcher(context) {
    fun selectTimeRegex(): Regex {
        val subRegexHours = NumberRegexMatcher(context).writtenAndSpokenNumberRegex(1..24, "hours").pattern
        val subRegexMinutes = NumberRegexMatcher(context).writtenAndSpokenNumberRegex(0..59, "minutes").pattern
        val groupAM = toCaptureGroup("daytimeAM", toOptions(*context.resources.getStringArray(R.array.daytime_AM)))
        val groupPM = toCaptureGroup("daytimePM", toOptions(*context.resources.getStringArray(R.array.daytime_PM)))
        val contactNameRegex = ".*"

        // Any text may come before the time or after the daytime word. A literal colon joins hours
        // and minutes, and one space separates the minutes from the daytime word.
        val regex = toRegex("$contactNameRegex$subRegexHours:$subRegexMinutes ${toGroup(toOptions(groupAM, groupPM))}.*")

        Log.d(this::class.simpleName, regex.toString())
        return regex
    }
    fun selectETASharingTimeToLocalTime(
        hours: String?,
        minutes: String?,
        daytimeAM: String?,
        daytimePM: String?
    ): LocalTime? {
        Log.d(this::class.simpleName, "hours: $hours, minutes: $minutes, daytimeAM: $daytimeAM, daytimePM: $daytimePM")
        //-1 marks a value that could not be parsed
        var hoursInt = hours?.toIntOrNull() ?: -1
        val minutesInt = minutes?.toIntOrNull() ?: -1
        // Exactly one daytime word gives an offset: 0 for AM or 12 for PM. None, or both, gives
        // -1, and the hour is kept as parsed. Example: "7" with PM gives 7 % 12 + 12 = 19, and
        // "12" with AM gives 0.
        var am_pm =
            if (daytimeAM.isNullOrEmpty() && daytimePM.isNullOrEmpty()) -1
            else if (daytimePM.isNullOrEmpty()) 0
            else if (daytimeAM.isNullOrEmpty()) 12
            else -1

        //12 am is hour 0 and 12 pm is hour 12
        if (am_pm > -1) hoursInt = hoursInt % 12 + am_pm
        Log.d(this::class.simpleName, "hoursInt: $hoursInt, minutesInt: $minutesInt")
        // Only digit strings parse here. A spoken word such as "seven" fails toIntOrNull, becomes
        // -1, and makes the result null.
        return if (hoursInt > -1 && minutesInt > -1) LocalTime.of(hoursInt, minutesInt) else null
    }
}
