/*
 * Builds a single-line script that asks whether to send a location sharing request and attaches a
 * RequestLocationSharingQuestionInputParser to handle the answer. The question text depends on
 * whether a contact name is known.
 */
package co.lorratix.app.shared.core.voice.script.location_sharing.request

import android.content.Context

import androidx.core.os.bundleOf

import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.location_sharing.request.RequestLocationSharingQuestionInputParser
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine

class SendRequestLocationSharingScriptBuilder(context: Context, val contactName: String?): ScriptBuilder(context) {
    override fun build(): Script {
        return Script("SelectFlagContactNumberScript").apply {
            // A null contactName selects the generic question and a non-null one selects the
            // send-to variant. The bundle always carries contactName, so its value may be null.
            lines?.add(
                ScriptLine(
                    if (contactName == null) { R.string.script_select_location_sharing_request_send_question }
                    else { R.string.script_select_location_sharing_send_send_to_question },
                    bundleOf("contactName" to contactName),
                    inputParser = RequestLocationSharingQuestionInputParser()
                )
            )
        }
    }
}
