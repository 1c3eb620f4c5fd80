/*
 * Builds a one-line confirmation question about sending the ETA share, with
 * SendETASharingQuestionInputParser attached to the line to take the answer.
 */
package co.lorratix.app.shared.core.voice.script.eta_sharing.send

import android.content.Context
import androidx.core.os.bundleOf
import co.lorratix.app.core.util.ETATime
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.eta_sharing.send.SendETASharingQuestionInputParser
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine

class SendETASharingScriptBuilder(
    context: Context?,
    val contactName: String?,
    private val currentETA: ETATime? = null
) : ScriptBuilder(context) {

    override fun build(): Script {
        val script = Script("SelectFlagContactNumberScript")

        // The generic question is used only when both contactName and currentETA are null. If
        // either one is present the to-question is used, so a contact with no ETA still selects
        // it.
        val text = if (contactName == null && currentETA == null)
            R.string.script_select_ETA_sharing_send_send_question
        else
            R.string.script_select_ETA_sharing_send_send_to_question

        // contactName is always put in the bundle, even when null, while currentETA is added below
        // only when it is set, formatted as 24-hour time.
        val bundle = bundleOf("contactName" to contactName)

        currentETA?.let {
            bundle.putAll(bundleOf("currentETA" to it.to24HourTime()))
        }

        val parser = SendETASharingQuestionInputParser()
        script.lines?.add(ScriptLine(text, bundle, parser))

        return script
    }
}
