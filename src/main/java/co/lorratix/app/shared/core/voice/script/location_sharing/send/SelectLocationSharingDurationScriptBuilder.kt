/*
 * Builds a numbered spoken menu of location-sharing durations. An opener line comes first, then
 * one option line per plain duration with the unit appended. The named durations follow,
 * continuing the same numbering without a unit. A final question line carries the input parser,
 * which gets the contact name and a disambiguation string resource. Every option line uses one
 * format resource filled through the "number" and "duration" params.
 */
package co.lorratix.app.shared.core.voice.script.location_sharing.send

import android.content.Context
import androidx.core.os.bundleOf
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.location_sharing.send.SelectLocationSharingDurationQuestionInputParser
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine

class SelectLocationSharingDurationScriptBuilder(context: Context?, val contactName: String?) :
    ScriptBuilder(context) {
    override fun build(): Script {
        val script = Script(
            name = "select locationSharing duration"
        )

        script.lines?.add(
            ScriptLine(contentRes = R.string.script_select_location_sharing_send_duration_option_question_opener)
        )

        // With a null context both durations and unit are null, so no plain options are added and
        // the named options start at number 1.
        val durations = context?.resources?.getStringArray(R.array.location_sharing_durations)
        val unit = context?.resources?.getString(R.string.location_sharing_unit)
        var i = 0
        // The pre-increment makes numbering start at 1: three durations get numbers 1, 2 and 3.
        durations?.forEach { duration ->
            script.lines?.add(
                ScriptLine(
                    contentRes = R.string.script_select_location_sharing_send_duration_option,
                    params = bundleOf("number" to (++i).toString(), "duration" to "$duration $unit")
                )
            )
        }

        // Named durations are numbered after the plain durations
        val namedDurations = context?.resources?.getStringArray(R.array.location_sharing_named_durations)
        // Example: with three plain durations, named index 0 gets 0 + 3 + 1 = 4 and index 1 gets
        // 5; a null durations array counts as size 0.
        namedDurations?.forEachIndexed { index, duration ->
            script.lines?.add(
                ScriptLine(
                    contentRes = R.string.script_select_location_sharing_send_duration_option,
                    params = bundleOf(
                        "number" to (index + (durations?.size
                            ?: 0) + 1).toString(), "duration" to duration
                    )
                )
            )
        }


        // Only this last line gets an input parser; the opener and option lines carry none.
        script.lines?.add(
            ScriptLine(
                contentRes = R.string.script_select_location_sharing_send_duration_option_question,
                inputParser = SelectLocationSharingDurationQuestionInputParser(
                    contactName,
                    R.string.script_select_location_sharing_send_duration_option_question_disambiguation
                )
            )
        )

        return script
    }
}
