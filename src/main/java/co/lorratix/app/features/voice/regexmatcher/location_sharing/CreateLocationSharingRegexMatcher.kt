/*
 * Builds the patterns for a spoken request to share location with a contact and for asking a
 * contact to share theirs, logging each at debug level before returning it. Phrase lists from
 * string arrays are combined into alternative sentence shapes, some of which capture the spoken
 * contact in named groups. Both methods rebuild everything on every call.
 */
package co.lorratix.app.features.voice.regexmatcher.location_sharing

import android.content.Context
import android.util.Log

import co.lorratix.app.core.voice.regexmatcher.RegexMatcher
import co.lorratix.app.features.voice.R

class CreateLocationSharingRegexMatcher(context: Context): RegexMatcher(context) {

    fun createLocationSharingRegex(): Regex {
        // The leading .* lets any words come before the opener, so only the tail of the utterance
        // has to fit a shape.
        val opener = toGroup(".*" + toOptions(
            *fromRes(
                R.array.create_sharing_location_opener
            )
        ))
        val specifier = toGroup(toOptions(
            *fromRes(
                R.array.create_sharing_location_specifier
            )
        ))
        // Shape one is opener, name, specifier, object; the greedy name group stretches to the
        // last point where the remaining words still fit.
        val contactName = opener + " " +
                toCaptureGroup(
                    "contactName",
                    ".*"
                ) + " " +
                specifier +
                " " +
                toGroup(toOptions(
                    *fromRes(
                        R.array.create_sharing_location_object
                    )
                ))
        // Shape two puts the name last, after a proceedings phrase and one whitespace character,
        // and captures it as contactNameAlternative.
        val contactName2 = opener + " " + specifier + " " +
                toGroup(toOptions(*fromRes(
                    R.array.create_sharing_location_object
                ))) + " " +
                toGroup(toOptions(*fromRes(
                    R.array.create_sharing_location_proceedings
                )) + "\\s") +
                toCaptureGroup(
                    "contactNameAlternative",
                    ".*"
                )
        // Shape three names no contact, so a match through it leaves both name groups unset.
        val contactName3 = opener + " " + specifier + " " +
                toGroup(toOptions(*fromRes(
                    R.array.create_sharing_location_object
                )))
        // Shapes are listed name-first, nameless, then name-last; when more than one fits, the
        // earlier alternative is tried first.
        val regex = toRegex(toOptions(
            toGroup(contactName),
            toGroup(contactName3),
            toGroup(contactName2)
        ))
        Log.d(
            this::class.java.simpleName,
            regex.toString()
        )

        return regex
    }

    fun createLocationSharingRequestRegex(): Regex {
        val opener = toGroup(".*" + toOptions(
            *fromRes(
                R.array.create_sharing_location_request_opener
            )
        ))
        val specifier = toGroup(toOptions(
            *fromRes(
                R.array.create_sharing_location_request_specifier
            )
        ))
        // Here the name sits straight before the object with no specifier between them, and its
        // pattern is passed through toZeroOrOne.
        val contactName = opener + " " +
                toCaptureGroup(
                    "contactName",
                    toZeroOrOne(".*")
                ) + " " +
                toGroup(toOptions(
                    *fromRes(
                        R.array.create_sharing_location_request_object
                    )
                ))
        val contactName3 = opener + " " + specifier + " " +
                toGroup(toOptions(*fromRes(
                    R.array.create_sharing_location_request_object
                )))
        // Requests have only two shapes; there is no name-last form.
        val regex = toRegex(toOptions(
            toGroup(contactName),
            toGroup(contactName3)
        ))
        Log.d(
            this::class.java.simpleName,
            regex.toString()
        )

        return regex
    }
}
