/*
 * Builds the patterns for voice commands aimed at the message in view: park, unpark, respond, read
 * out and summary questions. Each getter recompiles its pattern on every read, pulling phrase
 * lists through fromRes and joining them with the RegexMatcher helpers. Four of the five end with
 * an optional space plus singularMessageNames, so the message word may be left out.
 */
package co.lorratix.app.features.voice.regexmatcher.inview

import android.content.Context

import co.lorratix.app.core.voice.regexmatcher.RegexMatcher
import co.lorratix.app.features.voice.R

class InViewRegexMatcher(
    context: Context
) : RegexMatcher(context) {

    val park: Regex
        get() {
            val parkItem = fromRes( R.array.parkItem_opener )
            return toRegex(
                "(${toOptions(*parkItem)})( ${singularMessageNames})?"
            )
        }

    val unpark: Regex
        get() {
            val parkItem = fromRes( R.array.unparkItem_opener )
            return toRegex(
                "(${toOptions(*parkItem)})( ${singularMessageNames})?"
            )
        }

    val respond: Regex
        get() {
            // Both the opener group and the message-name suffix carry ?, so a reply can be matched
            // with either part missing.
            val sendResponse = fromRes( R.array.sendResponse_opener )
            val ids = singularMessageNames
            return toRegex(
                "(${toOptions(*sendResponse)})?( $ids)?"
            )
        }

    val readOut: Regex
        get() {
            val ids = singularMessageNames
            // Tell is accepted with either case of its first letter, and each phrase may put this
            // or the before the optional message name.
            return toRegex(
                toGroup(
                    toOptions(
                        "Read out( (this|the))?( $ids)?",
                        "Read-out( (this|the))?( $ids)?",
                        "(T|t)ell me about( (this|the))?( $ids)?",
                        "(G|give me a )?synopsis( on)?( (this|the))?( $ids)?",
                        "(G|give me a )?summary( on)?( (this|the))?( $ids)?"
                    )
                )
            )
        }

    val summary: Regex
        get() {
            val questions = toGroup(toOptions(*fromRes(
                R.array.summary_question
            )))
            val specifier = toGroup(toOptions(*fromRes(
                R.array.summary_specifier
            )))
            val objects = toGroup(toOptions(*fromRes(
                R.array.summary_objects
            )))
            // Question, specifier and object must come in this order, each separated by exactly
            // one space.
            return toRegex("$questions $specifier $objects")
        }
}
