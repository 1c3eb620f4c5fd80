/*
 * Builds regexes for a spoken command that shares an ETA, or asks for one, from phrase lists in
 * string-array resources. Each regex is an opener, then either an optional specifier or a
 * contactName capture, then an object word, with single spaces between the pieces. Each finished
 * pattern is logged before it is returned.
 */
package co.lorratix.app.features.voice.regexmatcher.eta_sharing

import android.content.Context
import android.util.Log
import co.lorratix.app.core.voice.regexmatcher.RegexMatcher
import co.lorratix.app.features.voice.R

class CreateETASharingRegexMatcher(context: Context) : RegexMatcher(context) {

    fun createETASharingRegex(): Regex {

        // The leading .* lets any words come before the opener.
        val opener = toGroup(".*" + toOptions(*fromRes(R.array.create_sharing_ETA_opener)))
        // Each specifier carries its own trailing whitespace, so when none is said the object
        // follows the opener's single space directly.
        val specifierPrefix = toZeroOrOne(toGroup(toOptions(*fromRes(R.array.create_sharing_ETA_specifier).map { it.plus("\\s") }.toTypedArray())))
        val contact = toCaptureGroup("contactName", toZeroOrOne(".*"))
        val objet = toGroup(toOptions(*fromRes(R.array.create_sharing_ETA_object)))

        val regexMessageWithContact = "$opener $contact $objet"
        val regexMessageWithSpecifier = "$opener $specifierPrefix$objet"

        // Alternatives are tried in order, so a specifier such as "my" is not taken for a contact,
        // and contactName exists only in the second, so it is null when the specifier form matches.
        val ret = toRegex(toOptions(toGroup(regexMessageWithSpecifier), toGroup(regexMessageWithContact)))
        Log.d(this::class.simpleName, ret.toString())
        return ret
    }

    /**
     * Same layout and alternative order as createETASharingRegex, built from the request phrase
     * lists.
     */
    fun createETASharingRequestRegex(): Regex {
        val opener = toGroup(".*" + toOptions(*fromRes(R.array.create_sharing_ETA_request_opener)))
        val specifierPrefix = toZeroOrOne(toGroup(toOptions(*fromRes(R.array.create_sharing_ETA_request_specifier).map { it.plus("\\s") }.toTypedArray())))
        val contact = toCaptureGroup("contactName", toZeroOrOne(".*"))
        val objet = toGroup(toOptions(*fromRes(R.array.create_sharing_ETA_request_object)))
        val regexRequestWithContact = "$opener $contact $objet"
        val regexRequestWithoutContact = "$opener $specifierPrefix$objet"

        val ret = toRegex(toOptions(toGroup(regexRequestWithoutContact), toGroup(regexRequestWithContact)))
        Log.d(this::class.simpleName, ret.toString())
        return ret
    }
}
