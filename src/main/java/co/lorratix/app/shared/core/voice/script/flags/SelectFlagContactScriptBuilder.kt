/*
 * Builds the flag-contact prompt without reading any options aloud. With no contacts it returns
 * only the not-found line. Otherwise it returns a single select-contact line carrying a
 * SelectFlagContactQuestionInputParser that holds the contacts, the onContactSelect callback and
 * the question string resource.
 */
package co.lorratix.app.shared.core.voice.script.flags

import android.content.Context
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.flags.SelectFlagContactQuestionInputParser
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptLine
import co.lorratix.app.shared.core.voice.script.ScriptWithContactsBuilder
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

class SelectFlagContactScriptBuilder(context: Context?, contacts: List<ContactDetailWrapper>, val onContactSelect: (ContactDetailWrapper) -> Unit) : ScriptWithContactsBuilder(context, contacts) {

    override fun build(): Script {
        val script = Script("select flag contact")

        // The empty check runs first, so the parser is never built over an empty list.
        if (contacts.isEmpty()) {
            script.lines?.add(ScriptLine(R.string.script_select_contact_not_found))
            return script
        }

        val parser = SelectFlagContactQuestionInputParser(
            contacts,
            onContactSelect,
            R.string.script_select_contact_question
        )

        script.lines?.add(ScriptLine(R.string.script_select_contact, inputParser = parser))

        return script
    }
}
