/*
 * Builds the spoken script that asks the user to pick a location-sharing recipient from the given
 * contacts. An empty contact list yields only a not-found line. Otherwise it adds one question
 * line whose SelectLocationSharingContactQuestionInputParser gets the contacts and hands the
 * chosen one to onContactSelect.
 */
package co.lorratix.app.shared.core.voice.script.location_sharing.send

import android.content.Context
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.location_sharing.send.SelectLocationSharingContactQuestionInputParser
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptLine
import co.lorratix.app.shared.core.voice.script.ScriptWithContactsBuilder
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

class SelectLocationSharingContactScriptBuilder(
    context: Context?,
    contacts: List<ContactDetailWrapper>,
    val onContactSelect: (contact: ContactDetailWrapper) -> Unit
) :
    ScriptWithContactsBuilder(context, contacts) {


    override fun build(): Script {
        val script = Script(
            "select sharing location contact"
        )



        // The not-found line has no input parser, so no reply is parsed when no contacts were
        // found.
        if (contacts.isEmpty()) {
            // lines is nullable, so if it is null this add is silently skipped rather than
            // throwing.
            script.lines?.add(
                ScriptLine(
                    contentRes = R.string.script_select_contact_not_found,

                    )
            )
        } else {
            script.lines?.add(
                ScriptLine(
                    contentRes = R.string.script_select_contact,
                    inputParser = SelectLocationSharingContactQuestionInputParser(
                        contacts = contacts,
                        onContactSelect = onContactSelect,
                    )
                )
            )
        }




        return script
    }
}
