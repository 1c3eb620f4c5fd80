/*
 * Builds the voice prompt for choosing a contact for an ETA sharing request: an intro line, up to
 * four numbered contact names, then a question line. The question's input parser receives the full
 * contact list and the onContactSelect callback, so the selection is handled there. With no
 * contacts, only a not-found line is returned.
 */
package co.lorratix.app.shared.core.voice.script.eta_sharing.request

import android.content.Context
import androidx.core.os.bundleOf
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.eta_sharing.send.SelectETASharingContactQuestionInputParser
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptLine
import co.lorratix.app.shared.core.voice.script.ScriptWithContactsBuilder
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

class RequestETASharingContactScriptBuilder(
    context: Context?,
    contacts: List<ContactDetailWrapper>,
    val onContactSelect: (ContactDetailWrapper) -> Unit
) : ScriptWithContactsBuilder(context, contacts) {

    override fun build(): Script {
        // Only this many names are read aloud, while the parser still gets every contact.
        val contactsAmount = 4

        val script = Script(name = "select sharing ETA contact")

        if (contacts.isEmpty()) {
            script.lines?.add(
                ScriptLine(
                    contentRes = R.string.script_select_contact_not_found,
                )
            )

            return script
        }

        script.lines?.add(
            ScriptLine(
                contentRes = R.string.script_select_contact
            )
        )

        val names = contacts.map { it.name }

        // With six names the slice is 0..3, which gives four names. With three names it is 0..2,
        // which gives all three.
        val samples = if (names.size > (contactsAmount)) {
            names.slice(0..contactsAmount - 1)
        } else {
            names.slice(0..names.size - 1)
        }

        // Options are numbered from 1 and passed as strings, so the first contact is spoken as
        // "1".
        samples.forEachIndexed { i, name ->
            script.lines?.add(
                ScriptLine(
                    contentRes = R.string.script_select_contact_option,
                    params = bundleOf(
                        "number" to (i + 1).toString(),
                        "contactName" to name,
                    )
                )
            )
        }

        script.lines?.add(
            ScriptLine(
                contentRes = R.string.script_select_contact_question,
                inputParser = SelectETASharingContactQuestionInputParser(
                    contacts = contacts,
                    onContactSelect = onContactSelect
                )
            )
        )

        return script
    }
}
