/*
 * Builds the voice script for choosing the contact that a location sharing request goes to. With
 * no contacts it speaks only a not-found line. Otherwise it speaks an intro, up to four numbered
 * contact options, and a closing question. That question's
 * SelectLocationSharingContactQuestionInputParser receives the full contacts list and the caller's
 * onContactSelect callback.
 */
package co.lorratix.app.shared.core.voice.script.location_sharing.request

import android.content.Context

import androidx.core.os.bundleOf

import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.location_sharing.send.SelectLocationSharingContactQuestionInputParser
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptLine
import co.lorratix.app.shared.core.voice.script.ScriptWithContactsBuilder
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

/**
 * onContactSelect is never called here; it is only handed to the input parser on the final line.
 */
class RequestLocationSharingContactScriptBuilder(
    context: Context,
    contacts: List<ContactDetailWrapper>,
    val onContactSelect: (ContactDetailWrapper) -> Unit
) : ScriptWithContactsBuilder(context, contacts) {
    override fun build(): Script {
        return Script("select sharing location contact").apply {
            // Inside apply, the qualified this is needed to reach the builder's contacts rather
            // than a member of Script.
            if (this@RequestLocationSharingContactScriptBuilder.contacts.isEmpty()) {
                lines?.add(ScriptLine(R.string.script_select_contact_not_found))
            } else {
                lines?.add(ScriptLine(R.string.script_select_contact))

                // More than four contacts: only the first four are read out
                val suggestedContacts =
                    this@RequestLocationSharingContactScriptBuilder.contacts.map{ it.name }.let{
                        // With six names this keeps indices 0..3, giving four options; with three
                        // names it keeps all three. An empty list never reaches this branch.
                        if (it.size > 4) it.slice(0..3) else it.slice(0 until it.size)
                    }

                // Options are numbered from 1, so index 0 is spoken as "1". Both the number and
                // the name go into the bundle.
                for ((index, contactName) in suggestedContacts.withIndex()) {
                    lines?.add(
                        ScriptLine(
                            R.string.script_select_contact_option,
                            bundleOf("number" to (index + 1).toString(), "contactName" to contactName)
                        )
                    )
                }

                // The parser receives every contact, not only the four read out, so the list it
                // works on is not limited to the spoken options.
                lines?.add(
                    ScriptLine(
                        R.string.script_select_contact_question,
                        inputParser = SelectLocationSharingContactQuestionInputParser(
                            contacts = this@RequestLocationSharingContactScriptBuilder.contacts,
                            onContactSelect = onContactSelect
                        )
                    )
                )
            }
        }
    }
}
