/*
 * Builds the script that asks about the ETA sharing time for contactName, with currentETA choosing
 * the form. When currentETA is set, an opener line reads it as 24-hour time and is followed by a
 * question that uses an edit parser seeded with that ETA. When currentETA is null, a single
 * question uses a select parser. Each parser gets contactName and its own disambiguation string
 * resource.
 */
package co.lorratix.app.shared.core.voice.script.eta_sharing.send

import android.content.Context
import androidx.core.os.bundleOf
import co.lorratix.app.core.util.ETATime
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.eta_sharing.send.EditETASharingTimeQuestionInputParser
import co.lorratix.app.shared.core.voice.input_parser.eta_sharing.send.SelectETASharingTimeQuestionInputParser
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine

/**
 * currentETA defaults to null, so callers that omit it get the undefined-time question.
 */
class SelectETASharingTimeScriptBuilder(context: Context?, val contactName: String?, private val currentETA: ETATime? = null) : ScriptBuilder(context) {

    override fun build(): Script {
        val script = Script("select ETASharing duration")

        if (currentETA != null) {
            // The opener has no parser, so only the following question line takes a reply.
            script.lines?.add(ScriptLine(R.string.script_select_ETA_sharing_send_time_defined_question_opener, params = bundleOf("currentETA" to currentETA.to24HourTime())))

            val currentETAQuestion = EditETASharingTimeQuestionInputParser(
                contactName,
                R.string.script_select_ETA_sharing_send_time_defined_question_disambiguation,
                currentETA
            )

            script.lines?.add(ScriptLine(R.string.script_select_ETA_sharing_send_time_defined_question, inputParser = currentETAQuestion))

        } else {
            // contactName may be null here and is passed on unchanged.
            val noCurrentETAQuestionInputParser = SelectETASharingTimeQuestionInputParser(
                contactName,
                R.string.script_select_ETA_sharing_send_time_undefined_question_disambiguation
            )

            script.lines?.add(ScriptLine(R.string.script_select_ETA_sharing_send_time_undefined_question, inputParser = noCurrentETAQuestionInputParser))
        }

        return script
    }
}
