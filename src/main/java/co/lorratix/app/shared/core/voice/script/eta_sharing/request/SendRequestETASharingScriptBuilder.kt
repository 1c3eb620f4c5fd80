/*
 * Builds a one-line script asking whether to send an ETA sharing request, naming the contact when
 * one is given. The line's parser gets the question without a name as its fallback string.
 */
package co.lorratix.app.shared.core.voice.script.eta_sharing.request

import android.content.Context
import androidx.core.os.bundleOf
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.eta_sharing.request.RequestETASharingQuestionInputParser
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine

class SendRequestETASharingScriptBuilder(
    context: Context?,
    val contactName: String?
) : ScriptBuilder(
    context = context
) {
    override fun build(): Script {
        val script = Script(name = "SelectFlagContactNumberScript")

        script.lines?.add(
            ScriptLine(
                contentRes = if (contactName == null) {
                    R.string.script_select_ETA_sharing_request_send_question
                } else {
                    R.string.script_select_ETA_sharing_request_send_to_question
                },
                params = bundleOf(
                    "contactName" to contactName
                ),
                inputParser = RequestETASharingQuestionInputParser(
                    fallbackStringResId = R.string.script_select_ETA_sharing_request_send_question,
                )
            )
        )

        return script
    }
}
