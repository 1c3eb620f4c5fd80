package co.lorratix.app.features.voice.regexmatcher.flags

import android.content.Context
import android.util.Log
import co.lorratix.app.core.voice.regexmatcher.RegexMatcher
import co.lorratix.app.features.voice.regexmatcher.common.NumberRegexMatcher

/**
 * Responsible for extracting the flag-contact of a command.
 * This could either be the contacts name or contacts number
 */
class SelectFlagContactRegexMatcher(context: Context,
                                    private val contactNameList: List<String?>): RegexMatcher(context) {

    /**
     * When extracting the contact name with a regex we want to return only that one, that is exactly in our stored contacts.
     * @return Regex
     */
    private fun selectFlagContactByNameRegex(): Regex {
        // Null names are dropped, and each name is escaped so it matches literally.
        val patternRegex = contactNameList.filterNotNull().map { Regex.escape(it) }
        // distinct removes duplicate alternatives; with no names the group is empty and matches
        // the empty string.
        val contactsNameRegex = toCaptureGroup("contactName", patternRegex.distinct().joinToString("|"))
        Log.d("SelectFlagContactRegexMatcher", "selectFlagContactByNameRegex: $contactsNameRegex")
        return toRegex(contactsNameRegex)
    }

    /**
     * Creates the flag-contact-number regex
     * @return Regex
     */
    private fun selectFlagContactNumberRegex(): Regex {
        return NumberRegexMatcher(context).writtenAndSpokenNumberRegex(1..3)
    }

    fun selectContactRegex(): Regex {
        val contactByNameRegex = selectFlagContactByNameRegex()
        val flagContactNumberRegex = selectFlagContactNumberRegex()
        // The name alternative comes first, so it wins where a name and a number match at the same
        // position.
        val regex = toRegex("${contactByNameRegex.pattern}|${flagContactNumberRegex.pattern}")
        Log.d("SelectFlagContactRegexMatcher", "selectContactRegex: $regex")
        return regex
    }

    fun selectFlagContactByNameToInteger(name: String?): Int {
        if (name == null) return -1;
        // The 0-based index runs over the unfiltered list, nulls included, so it matches
        // contactNameList positions; no case-insensitive match gives -1.
        return contactNameList.map { it?.lowercase() }.indexOf(name.lowercase());
    }

    fun selectFlagContactNumberToInteger(number: String?): Int {
        if (number == null) return -1;
        return NumberRegexMatcher(context).writtenAndSpokenNumberToInteger(number)
    }
}
