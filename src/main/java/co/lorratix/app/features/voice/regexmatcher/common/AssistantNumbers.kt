/*
 * Builds a table of the spoken forms of 0 to 99 from three string-array resources, once per
 * instance when it is constructed. The table first holds the zero-led digits "00" to "09". Then
 * come spoken zero to nine, ten to nineteen, and each tenth from twenty with its units. If the
 * resources hold ten, ten and eight entries, the spoken form of value v sits at index v + 10.
 */
package co.lorratix.app.features.voice.regexmatcher.common

import android.content.Context
import co.lorratix.app.features.voice.R

class AssistantNumbers (val context: Context) {
    val spokenNumbers = constructSpokenNumbers()

    fun getSpokenNumbersWithoutLeadingZero(): Array<String> {
        // Strips one leading zero, so "07" becomes "7" and "00" becomes "0". Every other entry
        // passes through unchanged.
        return spokenNumbers.map { if(it.startsWith("0")) it.substring(1) else it }.toTypedArray()
    }

    fun constructSpokenNumbers(): Array<String> {
        val spokenNumbersFromZeroToNine = context.resources.getStringArray(R.array.spoken_numbers_from_zero_to_nine)
        val spokenNumbersFromTenToNineteen = context.resources.getStringArray(R.array.spoken_numbers_from_ten_to_nineteen)
        val spokenNumbersTenthFromTwentyToNinety = context.resources.getStringArray(R.array.spoken_numbers_tenth_from_twenty_to_ninety)

        // return an array with 2-digit numbers from 20..99, each tenth as prefix, for example "twenty one"
        val spokenNumbersFromTwentyToNinetyNine = spokenNumbersTenthFromTwentyToNinety.map { ten ->
            spokenNumbersFromZeroToNine.indices.map { if (it == 0) ten else "$ten ${spokenNumbersFromZeroToNine[it]}" }
        }.flatten()

        val spokenNumbersFromZeroToZeroNine = (0..9).map { "0$it" }

        // return an array with 0..99, including numbers starting with a leading 0
        return spokenNumbersFromZeroToZeroNine.toTypedArray() +
                spokenNumbersFromZeroToNine +
                spokenNumbersFromTenToNineteen +
                spokenNumbersFromTwentyToNinetyNine
    }
}
