/*
 * Builds regex source strings from string-array resources by joining entries as alternatives and
 * wrapping them in plain or named groups, then compiles them case-insensitively.
 */
package co.lorratix.app.core.voice.regexmatcher

import android.content.Context
import co.lorratix.app.features.voice.R
import kotlin.text.Regex
import kotlin.text.RegexOption

open class RegexMatcher(
    val context: Context
) {
    val defaultRegexOptions = setOf(RegexOption.IGNORE_CASE)

    val singularMessageNames = toGroup(toOptions(*fromRes(R.array.singular_notification_names)))

    fun toRegex(string: String) = Regex(string, defaultRegexOptions)

    fun fromRes(@androidx.annotation.ArrayRes resId: Int): Array<String> =
        context.resources.getStringArray(resId)

    /**
     * Joins entries verbatim, so metacharacters in resources act as syntax; ("first", "second")
     * gives "first|second", and an empty array makes reduce throw.
     */
    fun toOptions(vararg strings: String) = strings.reduce { acc, s -> "$acc|$s" }

    fun toZeroOrOne(string: String) = "$string?"

    fun toGroup(string: String) = "($string)"

    fun toCaptureGroup(captureGroupName: String, string: String) = "(?<$captureGroupName>$string)"

    /**
     * A getter, so the resources are read again on every access.
     */
    val positionPattern: String get() =
        toCaptureGroup(
            "position",
            toOptions(
                toOptions(*fromRes(R.array.order_names)),
                toOptions(*fromRes(R.array.alternative_order_names))
            )
        )
}
