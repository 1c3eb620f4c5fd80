/*
 * Builds the spoken prompt for picking a flag contact. With no contacts it returns only the
 * not-found line. Otherwise it adds one line that pairs the select-contact string with a static
 * summary of ordinals, one ordinal per contact up to four. That line carries a
 * SelectContactQuestionInputParser holding all the contacts, the callback and the question string.
 * The callback accepts a nullable contact.
 */
package co.lorratix.app.shared.core.voice.script.flags

import android.content.Context
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.flags.SelectContactQuestionInputParser
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptLine
import co.lorratix.app.shared.core.voice.script.ScriptWithContactsBuilder
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

class SelectContactScriptBuilder(
    context: Context,
    contacts: List<ContactDetailWrapper>,
    val onContactSelect: (ContactDetailWrapper?) -> Unit
) : ScriptWithContactsBuilder(context, contacts) {

    override fun build(): Script {
        val script = Script("select flag contact")
        if (contacts.isEmpty()) {
            script.lines?.add(ScriptLine(R.string.script_select_contact_not_found))
            return script
        }

        // Joins up to four ordinals as "a, b, c or d"
        val summary = context
            ?.resources
            ?.getStringArray(R.array.script_ordinals)
            ?.take(minOf(4, contacts.size))
            ?.let { names ->
                context?.getString(
                    R.string.script_select_contact_ordinal,
                    names.reduceIndexed { index, acc, ordinal ->
                        if (index == names.size - 1) "$acc or $ordinal" else "$acc, $ordinal"
                    }
                )
            }

        // If context or the ordinals array is null, summary is null and the line has no static
        // content. For example, three contacts with ordinals A, B, C give "A, B or C", and one
        // contact gives just "A" because reduce returns the lone element.
        script.lines?.add(
            ScriptLine(
                contentRes = R.string.script_select_contact,
                staticContent = summary,
                inputParser = SelectContactQuestionInputParser(
                    contacts,
                    onContactSelect,
                    R.string.script_select_contact_question
                )
            )
        )
        return script
    }
}
