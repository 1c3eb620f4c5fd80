package co.lorratix.app.features.voice.regexmatcher.flags

import android.content.Context
import android.util.Log
import co.lorratix.app.core.voice.regexmatcher.RegexMatcher
import co.lorratix.app.features.voice.R
import co.lorratix.app.features.voice.regexmatcher.common.NumberRegexMatcher
import java.util.Locale

/**
 * Responsible for extracting the flag message type of a voice command.
 */
class SelectFlagMessageTypeRegexMatcher(context: Context): RegexMatcher(context) {

    /**
     * each number or type of voice message is defined with a specific type.
     * Currently there are three types available.
     */
    fun selectFlagMessageTypeRegex(): Regex {
        val flagTypeNumberRegEx = NumberRegexMatcher(context).writtenAndSpokenNumberRegex(1..3).pattern
        val flagTypesRegEx = toCaptureGroup("type", toOptions(*context.resources.getStringArray(R.array.flag_message_types)))
        // Trailing .* lets anything follow the number or type name.
        val regex = toRegex(toOptions(flagTypeNumberRegEx, flagTypesRegEx) + ".*")
        Log.d(this::class.simpleName, regex.toString())
        return regex
    }

    /**
     * extracts the type number from a spoken type number or type name.
     * @param typeNameOrNumber String? string that indicates a number (such as "one, two or three") or a type name
     * @return Int
     */
    fun selectFlagMessageTypeToInteger(typeNameOrNumber: String?): Int {
        Log.d(this::class.simpleName, "typeNameOrNumber: $typeNameOrNumber")
        if (typeNameOrNumber == null) {
            return -1;
        }

        // A number is tried first; a negative result falls back to matching type names.
        var intNumber: Int = NumberRegexMatcher(context).writtenAndSpokenNumberToInteger(typeNameOrNumber)

        if (intNumber < 0) {
            //the type number is the 1-based position of the matching type name
            context.resources.getStringArray(R.array.flag_message_types).forEachIndexed { index, type ->
                if (type.lowercase(Locale.getDefault()) == typeNameOrNumber.lowercase(Locale.getDefault())) {
                    // No early exit, so with duplicate names the last one wins, e.g. the second
                    // name gives 2; an unknown name keeps the negative value.
                    intNumber = index + 1
                }
            }
        }
        return intNumber
    }
}
