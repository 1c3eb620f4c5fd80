/*
 * Builds a one-line script asking whether to send the location share. It uses the "send to"
 * wording when a contact name is present and the generic wording when it is null. The name is put
 * into the "contactName" param either way, and SendLocationSharingQuestionInputParser handles the
 * answer.
 */
package co.lorratix.app.shared.core.voice.script.location_sharing.send

import android.content.Context
import androidx.core.os.bundleOf
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.location_sharing.send.SendLocationSharingQuestionInputParser
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine

class SendLocationSharingScriptBuilder(context: Context?, val contactName: String?) :
    ScriptBuilder(context) {
    override fun build(): Script {
        // This is the same script name used by SelectLocationSharingContactNumberScriptBuilder.
        val script = Script(
            name = "SelectFlagContactNumberScript"
        )

        script.lines?.add(
            ScriptLine(
                contentRes = if (contactName == null) R.string.script_select_location_sharing_send_send_question else R.string.script_select_location_sharing_send_send_to_question,
                params = bundleOf("contactName" to contactName),
                inputParser = SendLocationSharingQuestionInputParser()
            )
        )

        return script
    }
}
