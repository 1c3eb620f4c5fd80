/*
 * Turns ranges or lists of integers into regexes that accept numbers written as digits, spoken as
 * words from string-array resources, or both. Each builder wraps its options in a named capture
 * group, "number" unless another name is given. A caller can then take the captured text and pass
 * it to one of the converters at the end, which map it back to an integer.
 */
package co.lorratix.app.features.voice.regexmatcher.common

import android.content.Context
import android.util.Log
import co.lorratix.app.core.voice.regexmatcher.RegexMatcher
import co.lorratix.app.features.voice.R

class NumberRegexMatcher(context: Context) : RegexMatcher(context) {

    /**
     * Slices the entries at the range's indices, so the range must lie inside the array. If
     * reversed is set, their order is flipped before they become options.
     */
    fun spokenNumbersFromArray(spokenNumber: Array<String>, range: IntRange, reversed: Boolean = false): String {
        val optimizedRange = spokenNumber.slice(range).let {
            if(reversed) {
                it.reversed()
            } else it
        }.toTypedArray()

        return toGroup(toOptions(*optimizedRange))
    }

    private fun writtenNumberFromList(range: IntRange): String {
        val optimizedRange = range.map { it.toString() }.toTypedArray()
        return toGroup(toOptions(*optimizedRange))
    }

    fun writtenNumberRegex(range: IntRange): Regex {
        val regex = toCaptureGroup("number", writtenNumberFromList(range))
        Log.d("NumberRegexMatcher", "numberRegex: $regex")
        return toRegex(regex)
    }

    /**
     * The literal prefix "number " is required here. Entry i of the resource array is taken as
     * value i, so 3..5 selects entries three to five.
     */
    fun spokenNumberRegex(range: IntRange): Regex {
        val spokenNumbers = context.resources.getStringArray(R.array.spoken_numbers_from_zero_to_twenty)
        val regex = "number " + toCaptureGroup("number", spokenNumbersFromArray(spokenNumbers, range))
        Log.d("NumberRegexMatcher", "spokenNumberRegex: $regex")

        return toRegex(regex)
    }

    /**
     * Both parts denote the numbers of the range. AssistantNumbers.spokenNumbers holds the value
     * spoken at index value + 10, and the zero-led digits "00".."09" at the value itself, so 10..12
     * selects spoken ten to twelve, and 5..6 also "05" and "06". The written part selects the
     * digits "10".."12".
     */
    fun writtenAndSpokenNumberRegex(range: IntRange, captureGroupName: String = "number"): Regex {
        val regex = "(number )?" +
                toCaptureGroup(
                    captureGroupName,
                    toOptions(
                        spokenNumbersFromArray(AssistantNumbers(context).spokenNumbers, (range.filter { it < 10 } + range.map { it + 10 }).reversed()),
                        writtenNumberFromList(range),
                    )
                )

        val convertedRegex = toRegex(regex)
        Log.d("NumberRegexMatcher", "writtenAndSpokenNumberRegex: $convertedRegex")

        return convertedRegex
    }

    /**
     * Spoken words here come from the zero-to-twenty array, indexed by value, so each number must
     * be a valid index into it. Written digits come first, and the trailing .* lets any text
     * follow the number.
     */
    fun writtenAndSpokenNumberRegex(numbers: List<Int>): Regex {
        val spokenNumbers = context.resources.getStringArray(R.array.spoken_numbers_from_zero_to_twenty)
        val regex = "(number )?" + toCaptureGroup("number", toOptions(writtenNumberFromList(numbers), spokenNumbersFromArray(spokenNumbers, numbers))) + ".*"

        val convertedRegex = toRegex(regex)
        Log.d("NumberRegexMatcher", "writtenAndSpokenNumberRegex: $convertedRegex")

        return convertedRegex
    }

    private fun writtenNumberFromList(numbers: List<Int>): String {
        val regex = toOptions(*numbers.map { it.toString() }.toTypedArray())
        return toGroup(regex)
    }

    private fun spokenNumbersFromArray(spokenNumber: Array<String>, numbers: List<Int>): String {
        val regex = toOptions(*numbers.mapNotNull { spokenNumber[it] }.toTypedArray())
        return toGroup(regex)
    }

    /**
     * Looks for an exact match in the array and returns -1 when the text is not in it.
     */
    fun spokenNumbersToInteger(number: String): Int {
        val spokenNumbers = context.resources.getStringArray(R.array.spoken_numbers_from_zero_to_twenty)

        val integer = spokenNumbers.indexOf(number)
        Log.d("NumberRegexMatcher", "spokenNumbersToInteger: $integer")

        return integer
    }

    /**
     * Throws NumberFormatException when the text is not a plain integer.
     */
    fun writtenNumberToInteger(number: String): Int {
        val integer = number.toInt()
        Log.d("NumberRegexMatcher", "writtenNumberToInteger: $integer")

        return integer
    }

    /**
     * Digits such as "12" or "05" are parsed directly. Anything else is looked up in the
     * zero-to-twenty array, giving -1 when it is absent.
     */
    fun writtenAndSpokenNumberToInteger(number: String): Int {
        val integer = if(number.toIntOrNull() != null) {
            number.toInt()
        } else {
            val spokenNumbers = context.resources.getStringArray(R.array.spoken_numbers_from_zero_to_twenty)
            spokenNumbers.indexOf(number)
        }

        Log.d("NumberRegexMatcher", "writtenAndSpokenNumberToInteger: $integer")

        return integer
    }

}
