/*
 * Builds the regex for a spoken command that creates a flag message: an opener anywhere in the
 * text, then an optional contactName capture, then a specifier and an object word, with single
 * spaces between them.
 */
package co.lorratix.app.features.voice.regexmatcher.flags

import android.content.Context
import android.util.Log
import co.lorratix.app.core.voice.regexmatcher.RegexMatcher
import co.lorratix.app.features.voice.R

class CreateFlagMessageRegexMatcher(context: Context): RegexMatcher(context) {

    fun createFlagMessageRegex(): Regex {

        val opener =           toGroup(".*" + toOptions(*fromRes(R.array.create_flag_message_opener)))
        val specifier =        toGroup(toOptions(*fromRes(R.array.create_flag_message_specifier)))
        val contact =          toCaptureGroup("contactName", toZeroOrOne(".*"))
        val objet =            toGroup(toOptions(*fromRes(R.array.create_flag_message_object)))

        val regexMessageWithSpecifierAndContact = "$opener $contact $specifier $objet"
        val regexMessageWithoutSpecifierAndContact = "$opener $specifier $objet"

        // The form with a contact is listed first. When only the second form matches, contactName
        // stays unset.
        val regex = toRegex(toOptions(toGroup(regexMessageWithSpecifierAndContact), toGroup(regexMessageWithoutSpecifierAndContact)))
        Log.d(this::class.simpleName, regex.toString())
        return regex
    }
}
