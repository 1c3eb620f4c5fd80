/*
 * Builds the spoken script for choosing which contact gets a shared ETA. With no contacts it
 * returns only the not-found line. Otherwise it adds an intro line, one numbered option line for
 * each of the first four contact names, and a closing question line. That question line carries an
 * input parser holding the contact list and the onContactSelect callback.
 */
package co.lorratix.app.shared.core.voice.script.eta_sharing.send

import android.content.Context
import androidx.core.os.bundleOf
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.eta_sharing.send.SelectETASharingContactQuestionInputParser
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptLine
import co.lorratix.app.shared.core.voice.script.ScriptWithContactsBuilder
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

class SelectETASharingContactScriptBuilder(
    context: Context?,
    contacts: List<ContactDetailWrapper>,
    val onContactSelect: (ContactDetailWrapper) -> Unit
) : ScriptWithContactsBuilder(context, contacts) {

    override fun build(): Script {
        val script = Script("select sharing ETA contact")
        // The early return leaves a script with only the not-found line, so no parser is attached
        // and onContactSelect is never handed on.
        if (contacts.isEmpty()) {
            script.lines?.add(ScriptLine(R.string.script_select_contact_not_found))
            return script
        }

        // After this intro, the slice below takes indices 0..3 when there are more than four
        // contacts and 0..size-1 otherwise. For example, 6 contacts read names 1 to 4 and 2
        // contacts read names 1 and 2, with each number param set to index + 1.
        script.lines?.add(ScriptLine(R.string.script_select_contact))
        // Numbered options for at most the first four contacts
        contacts.map { it.name }.slice(0.. if (contacts.size > 4) 3 else contacts.size -1).forEachIndexed { index, contactName ->
            script.lines?.add(
                ScriptLine(
                    contentRes = R.string.script_select_contact_option, params = bundleOf(
                        "number" to "${index + 1}",
                        "contactName" to contactName
                    )
                )
            )
        }

        // The parser gets the whole contacts list, including any contacts beyond the four that are
        // read out.
        val parser = SelectETASharingContactQuestionInputParser(contacts, onContactSelect)
        script.lines?.add(ScriptLine(R.string.script_select_contact_question, inputParser = parser))

        return script
    }
}
