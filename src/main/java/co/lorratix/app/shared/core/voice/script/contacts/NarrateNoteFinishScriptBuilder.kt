/*
 * Builds a one-line script that reads the narrated note back through a formatted string and hands
 * the reply to NarrateNoteFinishInputParser. That parser is given its own fallback string
 * resource.
 */
package co.lorratix.app.shared.core.voice.script.contacts

import android.content.Context

import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.voice.input_parser.contacts.NarrateNoteFinishInputParser
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine

class NarrateNoteFinishScriptBuilder(
	context: Context?,
	private val note: String
) : ScriptBuilder(context) {

	override fun build(): Script {
		val script = Script("Narrate note finish")

		script.lines?.add(
			ScriptLine(
				contentRes = R.string.script_narrate_note_finish,
				staticContent = context!!.getString(R.string.script_narrate_note_finish, note),
				inputParser = NarrateNoteFinishInputParser(
                    fallbackStringResId = R.string.script_narrate_note_fallback
                )
			)
		)

		return script
	}

}
